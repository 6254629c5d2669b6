/*
 * Keeps sound and player score data in one RMS record store as "key#value" text records, and
 * creates default entries on first use. Callers address records by their RMS id, which starts at
 * 1. Failures are printed and otherwise ignored.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class SaveStore extends GameCanvas{
	private RecordStore rs;
	private String storeName="playerstore";
	WarriorOfSpace game;
	String soundSetting;
	public int soundRecordId=0;
	public int nameRecordId=1;
	public int scoreRecordId=2;
	public int maxPlayers=6;
	
	public SaveStore(Display display,WarriorOfSpace game){
		super(true);
		this.game=game;		
		try {
			rs=RecordStore.openRecordStore(storeName, true);

			// a fresh store gets the sound record and the player records
			if(rs.getNextRecordID() < 2){
				appendRecord("sound","0");
				for(int i=rs.getNextRecordID();i<=maxPlayers;i++){
					appendRecord("Player","0");		
				}
			}
		} catch (Exception e) {
			e.printStackTrace();			
		} 
		

	}
	

	public void appendRecord(String key,String value)
	{
		String rec_str=key+"#"+value;
		byte[] rec=rec_str.getBytes();

		try {
			rs.addRecord(rec, 0, rec.length);
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	
	public void updateRecord(String key,String value,int id)
	{
		System.out.println("savedata");
		String rec_str=key+"#"+value;
		byte[] rec=rec_str.getBytes();

		try {
			rs.setRecord(id, rec, 0, rec.length);
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	public void writeRecord(String key,String value,int id)
	{
		byte[] rec=value.getBytes();
		
		try {
			rs.setRecord(id, rec, 0, rec.length);
		} catch (Exception e) { 
			e.printStackTrace();
		} 
	}
	public ScoreEntry readScore(int id)
	{
		ScoreEntry obj=new ScoreEntry();
		try {
			String rec_str = new String(rs.getRecord(id));
			// With no '#' present, indexOf gives -1, so the whole text is parsed; on any failure,
			// score keeps its default of 0.
			obj.score=Integer.parseInt(rec_str.substring(rec_str.indexOf("#")+1));		
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return obj;
	}
	public String readSoundSetting() {
		soundSetting="";
		try {
			soundSetting=new String(rs.getRecord(1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return soundSetting;
	}
}
