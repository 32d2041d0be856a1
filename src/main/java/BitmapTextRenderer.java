import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapTextRenderer {

    


    /**
     * Each glyph is a 6x7 sprite frame, and characters advance 6 px.
     */
    public void drawText(Graphics g, String s, int i, int j, int alignX, int alignY) {
        computeOrigin(s.length(), i, j, alignX, alignY);
        for (int idx = 0; idx < s.length(); idx++) {
            int glyphIndex = glyphIndex(s.charAt(idx));
            sprite.setRefPixelPosition(originX + idx * 6, originY);
            sprite.setFrame(glyphIndex);
            sprite.paint(g);
        }
    }

    private int glyphIndex(char c) {
        int i;
        // The search stops at the last index, so a character not in glyphChars draws the last
        // glyph. A duplicated character always uses its first position.
        for (i = 0; i < glyphChars.length() - 1 && glyphChars.charAt(i) != c; i++) {
        }
        return i;
    }

    /**
     * Unlisted align codes leave the previous origin unchanged. alignX 3 starts at j, 4 ends at j,
     * 5 centers on j: "ABC" at 100 gives 91.
     */
    private void computeOrigin(int i, int j, int k, int alignX, int alignY) {
        if (alignY == 1) {
            originY = k;
        } else if (alignY == 2) {
            originY = k + 7;
        } else if (alignY == 6) {
            originY = k + 3;
        }

        if (alignX == 3) {
            originX = j;
        } else if (alignX == 4) {
            originX = j - (i * 6);
        } else if (alignX == 5) {
            originX = j - (i * 6) / 2;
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
            // fontImage is static, so every instance reloads and shares it.
            fontImage = Image.createImage("/Text.png");
        } catch (Exception exception) {
        }
        sprite = new Sprite(fontImage, 6, 7);
    }


}
