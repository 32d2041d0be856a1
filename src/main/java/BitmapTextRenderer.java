/*
 * Draws strings in a bitmap font. A Sprite cuts the font sheet into 6x7 frames, each character is
 * looked up in a glyph table to pick its frame, and glyphs are painted 6 pixels apart. drawText
 * first sets the shared originX and originY through computeOrigin, then paints the glyphs left to
 * right from that origin.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapTextRenderer {

    


    public void drawText(Graphics g, String s, int x, int y, int alignX, int alignY) {
        computeOrigin(s.length(), x, y, alignX, alignY);
        for (int idx = 0; idx < s.length(); idx++) {
            int glyphIndex = glyphIndex(s.charAt(idx));
            // The sprite's reference pixel is left at its default, the frame's top-left corner, so
            // the origin is the first glyph's top-left corner.
            sprite.setRefPixelPosition(originX + idx * 6, originY);
            sprite.setFrame(glyphIndex);
            sprite.paint(g);
        }
    }

    /**
     * Linear scan that stops at the last index, so any character not in the table is drawn as the
     * final glyph.
     */
    private int glyphIndex(char c) {
        int i;
        for (i = 0; i < glyphChars.length() - 1 && glyphChars.charAt(i) != c; i++) {
        }
        return i;
    }

    /**
     * Unlisted align codes leave the previous origin unchanged. alignX 3 starts at x, 4 ends at x,
     * 5 centers on x: "ABC" at 100 gives 91.
     */
    private void computeOrigin(int length, int x, int y, int alignX, int alignY) {
        // alignY 1 puts the top at y, 2 shifts it down by 7, the glyph height, and 6 shifts it
        // down by 3.
        if (alignY == 1) {
            originY = y;
        } else if (alignY == 2) {
            originY = y + 7;
        } else if (alignY == 6) {
            originY = y + 3;
        }

        if (alignX == 3) {
            originX = x;
        } else if (alignX == 4) {
            originX = x - (length * 6);
        } else if (alignX == 5) {
            originX = x - (length * 6) / 2;
        }
    }

    public static Image
            fontImage;
    public Sprite sprite;
    private String glyphChars;
    int originX;
    int originY;

    public BitmapTextRenderer() {
        glyphChars =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^&*()~_+-\\|{}[]:;\"\"<>,./?=@ 0123456789";
        try {
            fontImage = Image.createImage("/Text.png");
        } catch (Exception exception) {
        }
        sprite = new Sprite(fontImage, 6, 7);
    }


}
