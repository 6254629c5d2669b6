/**
 * A class to hold a player name and score.
 */
public class ScoreEntry {

    public String name;
    public int score;
}
