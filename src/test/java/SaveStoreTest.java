/*
 * Checks the playerstore record store as the running MIDlet left it when this class was set up,
 * and SaveStore's writing and reading of records stored as a key, a #, and a value.
 */
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SaveStoreTest extends RunningMidlet {

    static String[] freshRecords;

    @BeforeClass
    public static void readTheFreshStore() throws Exception {
        RecordStore store = RecordStore.openRecordStore("playerstore", false);
        freshRecords = new String[store.getNumRecords()];
        // Record ids start at 1, so record id lands in slot id minus one.
        for (int id = 1; id <= freshRecords.length; id++) {
            freshRecords[id - 1] = new String(store.getRecord(id));
        }
    }

    @Test
    public void aFreshStoreGetsTheSoundRecordAndThePlayerRecordsOnce() {
        // A fresh store holds the sound record first, then five player records.
        assertArrayEquals(new String[] {"sound#0", "Player#0", "Player#0", "Player#0", "Player#0", "Player#0"},
                freshRecords);
    }

    @Test
    public void recordsAreWrittenWithOrWithoutTheirKeyAndTheScoreIsReadAfterIt() throws Exception {
        SaveStore store = new SaveStore(midlet.display, midlet);
        // updateRecord stores the key and value joined by #, and readScore parses the value after
        // it.
        store.updateRecord("jordan", "250", 4);
        assertEquals("jordan#250", new String(RecordStore.openRecordStore("playerstore", false).getRecord(4)));
        assertEquals(250, store.readScore(4).score);

        // The value written to record 1 must be what readSoundSetting returns.
        store.writeRecord("sound", "0", 1);
        assertEquals("0", store.readSoundSetting());
        // An id with no record reads as a score of 0.
        assertEquals("a missing record reads as no score", 0, store.readScore(99).score);
    }
}
