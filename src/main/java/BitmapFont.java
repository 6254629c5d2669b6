import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font drawn from an image strip.
 */
public class BitmapFont {

    /**
     * Advance widths for printable ASCII '!' (0x21) through '~' (0x7E): 94 entries indexed by
     * symbol - 0x21. The strip image lays the glyphs side by side in this order.
     */
    static byte[] charWidths = {

        4,6, 7, 8, 9, 10,3, 4, 4, 6, 9, 3, 5, 3, 5,
                8, 5, 8, 8, 8, 8, 8, 8, 8, 8,3,3,
               8, 8, 8, 9,16,10, 9, 9,9,8,8,10,9,3,8,9,
               8,12,9,10,8,10,10,8,9,9,10,13,9,
               9, 9,5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5,
               7,3,11, 8, 8, 8, 8, 6, 7, 6, 8, 8,12, 7, 8, 6,6,2,6,8

        
    };

    
    static int lineHeight = 14;
    static short[] charOffsets;
    static Image[] glyphImages;
    static int spaceWidth = 4;
    static int tabWidth = 8;

    static int defaultIndex = 1;
    static int altIndex = 1;
    static int zeroIndex = 0;

    /**
     * Loads the font into the memory.
     */
    public static void loadFont() {
        // Each entry is the glyph's x start in the strip, the sum of all earlier widths: '!' is at
        // 0, '"' at 4, '#' at 10. This must run before any glyph is drawn.
        charOffsets = new short[charWidths.length];
        for (int i = 1; i < charWidths.length; i++) {
            charOffsets[i] = (short) (charOffsets[i - 1]
                    + charWidths[i - 1]);
        }

        try {
            // Both colour slots hold the same strip, so colorMode 1 and the default draw alike. A
            // failed load is only printed.
            glyphImages = new Image[2];
            glyphImages[0] = Image.createImage("/strip_14.png");
            glyphImages[1] = Image.createImage("/strip_14.png");
        } catch (Exception e) {
            System.out.println("---1---");
            e.printStackTrace();
        }
    }

    /**
     * Gets the maximum height of a glyph in the font.
     *
     * @return the line height in pixels
     */
    static int getLineHeight() {
        return lineHeight;
    }

    /**
     * Returns the width in pixels of the specified character.
     *
     * @param symbol the character
     * @return the character's width in pixels
     */
    static int getCharWidth(char symbol) {
        // Control and non-ASCII characters get width 0, so they take no space.
        if (symbol > 0x20 && symbol < 0x7F) {
            return charWidths[symbol - 0x21];
        } else if (symbol == 0x20) {
            // space
            return spaceWidth;
        } else if (symbol == 0x09) {
            // tab
            return tabWidth;
        }
        return 0;
    }

    /**
     * Gets the width of a text string.
     *
     * @param aString the string
     * @return the width in pixels
     */
    static int getStringWidth(String aString) {
        int width = 0;
        int length = aString.length();
        for (int i = 0; i < length; i++) {
            width = width + getCharWidth(aString.charAt(i));
        }
        return width;
    }

    /**
     * Draws the specified text string in the specified graphics object at
     * the specified coordinates, using the specified text alignment.
     *
     * @param g graphics object
     * @param text the text string
     * @param x x-coordinate of target position
     * @param y y-coordinate of target position
     * @param align the text alignment
     */
    static void drawAligned(Graphics g, String text, int x, int y,
            int align, int colorMode) {
        int hAlign = 0; // 1 horiz. targetPos is left, 2 right, 3 center
        int vAlign = 0; // 1 vert. targetPos is top, 2 bottom, 3 center

        // Only the first matching flag per axis counts: LEFT beats RIGHT and HCENTER, and TOP
        // beats BOTTOM and VCENTER. BASELINE or no flag leaves the position as given.
        if ((align & Graphics.LEFT) != 0) {
            hAlign = 1;
        } else if ((align & Graphics.RIGHT) != 0) {
            hAlign = 2;
        } else if ((align & Graphics.HCENTER) != 0) {
            hAlign = 3;
        }
        if ((align & Graphics.TOP) != 0) {
            vAlign = 1;
        } else if ((align & Graphics.BOTTOM) != 0) {
            vAlign = 2;
        } else if ((align & Graphics.VCENTER) != 0) {
            vAlign = 3;
        }

        switch (hAlign) {
        case 2: // right
            x = x - getStringWidth(text);
            break;
        case 3: // center
            // Integer halving rounds down, so a 15-pixel string shifts left by 7.
            x = x - (getStringWidth(text) / 2);
            break;
        default: // left
            break;
        }

        switch (vAlign) {
        case 2: // bottom
            y = y - getLineHeight();
            break;
        case 3: // center
            y = y - (getLineHeight() / 2);
            break;
        default: // top
            break;
        }
         
        drawText(g, text, x, y, colorMode);
    }

    /**
     * Draws the specified text string in the specified graphics object at
     * the specified coordinates, using the top-left as the reference corner.
     *
     * @param g graphics object
     * @param text the text string
     * @param x x-coordinate
     * @param y y-coordinate
     */
    public static void drawText(Graphics g, String text, int x, int y,
            int colorMode) {
        int dx = x;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            dx = dx + drawGlyph(g, text.charAt(i), dx, y, colorMode);
        }
         // Each glyph narrows the clip to its own cell. The clip is then widened to a fixed
         // 240x320 area, not to the caller's earlier clip.
         g.setClip(0, 0, 240, 320);
        
    }

    /**
     * Draws the specified character using the specified top-left position.
     *
     * @param g graphics object
     * @param symbol the character
     * @param dx target x location of its top-left
     * @param dy target y location of its top-left
     */
    static int drawGlyph(Graphics g, char symbol, int dx, int dy,
            int colorMode) {
        if (symbol > 0x20 && symbol < 0x7F) {
            // The clip covers one cell and the whole strip is drawn shifted left by the glyph's
            // offset, so only that glyph shows.
            g.setClip(dx, dy,charWidths[symbol - 0x21],getLineHeight());
            switch (colorMode) {
            case 1:
                g.drawImage(glyphImages[1], dx - BitmapFont.charOffsets[symbol - 0x21],
                        dy, Graphics.LEFT | Graphics.TOP);
                break;
            default:
                g.drawImage(glyphImages[0], dx - BitmapFont.charOffsets[symbol - 0x21],
                        dy, Graphics.LEFT | Graphics.TOP);
                break;
            }
            // Returns the advance so the caller can move the pen. Space and tab advance without
            // drawing.
            return charWidths[symbol - 0x21];
        } else {
            return getCharWidth(symbol);
        }
    }    
}
