/*
 * Multi-tap text field for phone keypads. buffer holds the typed text followed by a trailing '|'
 * marker, and cursor stays equal to the buffer length, so new characters go just before the
 * marker. Digit keys add or cycle characters through handleDigit, key -8 deletes the last
 * character, and keys -5 or -6 copy the text without the marker into text and set finished. paint
 * draws the label through the canvas's text painter and then the buffer, clipped to the field.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextInputField{


    private int textX;
    private long tapTimeout;
    private long lastTapTime;
    private String currentChar;
    private StringBuffer buffer;
    public boolean finished;
    private int lastKey;
    private Font font;
    private int left;
    private int top;
    private int width;
    private int height;
    private String label;
    private int clipX;
    private int cursor;
    private int maxLength;
    public String text;
    public static final int[] keyStarts;

    public TextInputField() {
        textX = 0;
        tapTimeout = 1000L;
        lastTapTime = 0L;
        currentChar = "";
        buffer = new StringBuffer("|");
        lastKey = 0;
        font = null;
        left = 0;
        top = 0;
        width = 0;
        height = 0;
        label = "";
        clipX = 0;
        cursor = 1;
        maxLength = 15;
        font = Font.getFont(32, 0, 8);

    }

    public TextInputField(String label, int left, int top, int width, int height) {
        textX = 0;
        tapTimeout = 1000L;
        lastTapTime = 0L;
        currentChar = "";
        buffer = new StringBuffer("|");
        lastKey = 0;
        font = null;
        left = 0;
        top = 0;
        width = 0;
        height = 0;
        label = "";
        clipX = 0;
        cursor = 1;
        maxLength = 15;
        this.label = label;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        font = Font.getDefaultFont();
        // Text starts 5 pixels after the label, and clipX keeps the buffer from drawing over it.
        textX = left + font.stringWidth(label) + 5;
        clipX = textX;
    }

    private String getText() {
        System.out.println("getString " + buffer.toString().substring(0, buffer.toString().length() - 1));
        // Drops the trailing marker; a buffer holding only the marker gives an empty string.
        return buffer.toString().substring(0, buffer.toString().length() - 1);
    }

    public final void paint(Graphics g, GameCanvas canvas) {
        canvas.textPainter.drawText(g, label, left, top, 5, 1);
        drawBuffer(g);
    }

    private void drawBuffer(Graphics g) {
        g.setGrayScale(0);
        g.setFont(font);
        String s = buffer.toString();
        g.setClip(clipX, top, width - 2, height);
        int w;
        // When the text is wider than the field, it is shifted left by the overflow plus 5 so its
        // end stays visible: width 100 and text width 130 draw at textX - 35.
        if ((w = font.stringWidth(s)) < width) {
            g.drawString(s, textX, top + 2, 16 | 4);
        } else {
            int offset = w - width;
            g.drawString(s, (textX - offset) - 5, top + 3, 16 | 4);
        }
        // Restores a clip covering the full 240x320 screen.
        g.setClip(0, 0, 240, 320);
    }

    private static int measureText(String s) {
        // Small plain monospace font, which may differ from the default font the label constructor
        // uses.
        Font font = Font.getFont(32, 0, 8);
        return font.stringWidth(s);
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -6:

            // Key -6 falls through to -5, so both finish input.
            case -5:
                text = getText();
                System.out.println("mycan name in text feild  " + text);
                finished = true;
                break;

            default:
                break;
        }
        // KEY_NUM0..KEY_NUM9 are the keys '0'..'9'. The length check counts the marker, so text is
        // capped at maxLength characters. At the cap, even repeated taps that would cycle the last
        // character are ignored.
        if ((keyCode >= Canvas.KEY_NUM0) && (keyCode <= Canvas.KEY_NUM9)) {
            if (buffer.length() <= maxLength) {
                handleDigit(keyCode);
                return;
            }
        } else if (keyCode == -8) {
            if (buffer.length() > 1) {
                // Removes the character just before the marker, and cursor drops with it.
                buffer.deleteCharAt(buffer.length() - 2);
                cursor--;
                // Ends the multi-tap cycle, so the next tap starts a new character.
                lastTapTime = 0L;
            } else if (textX < measureText(buffer.toString())) {
                // An empty field starts its text at the clip edge again.
                textX = clipX;
            }
        }
    }

    // multi-tap input: repeated presses of the same key within the timeout cycle through its characters
    private void handleDigit(int i) {
        // KEY_NUM0 is 48, so key '0' gives j 1; key '2' gives j 3 and the slice keyStarts[2] to
        // keyStarts[3], 32 to 36, which is "abc2".
        int j = (i - 48) + 1;
        String s = " 0_$()\"\'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9".substring(keyStarts[j - 1], keyStarts[j]);
        long now = System.currentTimeMillis();
        long waitTime = now - lastTapTime;
        // A tap of the same key within tapTimeout advances currentChar to the next character of
        // the slice, wrapping to the first, and rewrites the character before the marker: 'a'
        // becomes 'b', and '2' becomes 'a'.
        if (waitTime < tapTimeout && (lastKey == i || lastKey == 0)) {
            lastTapTime = System.currentTimeMillis();
            int index = s.indexOf(currentChar);
            if (index != -1) {
                if (index < s.length() - 1) {
                    currentChar = s.substring(index + 1, index + 2);
                } else {
                    currentChar = s.substring(0, 1);
                }
            }
            buffer.deleteCharAt(cursor - 2);
            buffer.insert(cursor - 2, currentChar);
            return;
        }
        // A different key starts a new character with the first character of its slice.
        if (lastKey != i) {
            currentChar = s.substring(0, 1);
            buffer.insert(cursor - 1, currentChar);
            lastTapTime = System.currentTimeMillis();
            lastKey = i;
            cursor++;
            return;
        }
        // The same key after the timeout also starts a new character.
        if (lastKey == i && waitTime > tapTimeout) {
            currentChar = s.substring(0, 1);
            buffer.insert(cursor - 1, currentChar);
            lastTapTime = System.currentTimeMillis();
            lastKey = i;
            cursor++;
        }
    }

    static {
        // Start offsets into the character string; key n uses offsets keyStarts[n] to keyStarts[n
        // + 1].
        keyStarts = new int[]{
                0, 2, 32, 36, 40, 44, 48, 52, 57, 61,
                66, 69, 74, 76
        };
    }


}
