/*
 * Draws localized text and numbers from bitmap font atlases onto the Graphics captured from
 * GameCanvas at construction. setLanguage reads 105 rows of 16-bit glyph indices from a
 * per-language resource into glyphRows. The drawing methods take a row id or a caller's glyph
 * array and copy each glyph's cell from fontImage or highlightImage, advancing x by the glyph
 * width plus 1. The wrapping methods break lines after glyph 0 when fitsOnLine says the next word
 * would pass GameCanvas.width - 20, and paragraphHeight measures with the same rules as
 * drawParagraph. The static tables glyphX, glyphY and glyphWidths are shared by all instances and
 * must agree with the atlas images.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FontRenderer {
    private final Graphics graphics;
    private Image fontImage;
    /**
     * Drawn with the same glyphX, glyphY and glyphWidths as fontImage, so this image must use the
     * same cell layout for highlighted glyphs to line up.
     */
    private Image highlightImage;
    /**
     * Filled by the static block so that glyph i sits at x = (i % 13) * 25 and y = (i / 13) * 30;
     * for example glyph 16 is at (75, 30). Every draw copies a 20 px tall region from that point.
     */
    private static final int[] glyphX = new int[144];
    private static final int[] glyphY = new int[144];
    /**
     * Pixel width of each glyph, 144 entries to match glyphX and glyphY, and also the advance
     * minus the 1 px gap. A glyph index outside 0 to 143 throws ArrayIndexOutOfBoundsException in
     * every method that reads these tables.
     */
    private static final int[] glyphWidths = new int[]{3, 3, 6, 11, 9, 16, 13, 3, 6, 6, 9, 11, 5, 7, 3, 9,
                                                       10, 7, 10, 10, 11, 10, 10, 9, 10, 10, 3, 5, 10, 11, 10, 8,
                                                       14, 12, 10, 11, 11, 9, 10, 12, 11, 5, 8, 11, 9, 13, 11, 12,
                                                       10, 12, 11, 10, 11, 11, 12, 15, 10, 11, 10, 6, 9, 6, 12, 5,
                                                       9, 9, 9, 9, 9, 7, 9, 9, 3, 6, 10, 3, 13, 9, 10, 9,
                                                       9, 7, 8, 7, 9, 9, 13, 9, 9, 9, 9, 3, 9, 15, 15, 8,
                                                       12, 12, 12, 12, 11, 9, 9, 9, 9, 5, 6, 6, 7, 11, 12, 12,
                                                       12, 12, 11, 11, 11, 11, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9,
                                                       9, 5, 5, 5, 5, 9, 10, 10, 10, 10, 9, 9, 9, 9, 9, 3};
    /**
     * Held in a field rather than a local so that the catch blocks in drawWrappedHighlight and
     * drawScrollingText can print the glyph that was being drawn when the exception occurred.
     */
    private short currentGlyph;
    /**
     * One array of glyph indices per text id, 105 ids in all, replaced in place by setLanguage. A
     * row stays null if loading never reached it, and drawing it then throws NullPointerException.
     */
    private short[][] glyphRows;
    /**
     * Static, so all instances share one image, and each constructor overwrites it with a freshly
     * loaded copy.
     */
    public static Image timeFontImage;

    public FontRenderer() {
        currentGlyph = 0;
        fontImage = null;
        this.highlightImage = null;
        // Must be allocated before setLanguage runs, because setLanguage only assigns into
        // existing slots.
        glyphRows = new short[105][];
        setLanguage(0);
        // Captured once, so all drawing goes to this Graphics even if GameCanvas.graphics is
        // reassigned later.
        graphics = GameCanvas.graphics;
        fontImage = null;
        timeFontImage = null;
        // All three loads share one try block. If an earlier load fails, the later ones are
        // skipped and their fields keep the null set above.
        try {
            fontImage = Image.createImage("/Images/7s_Font.png");
            highlightImage = Image.createImage("/Images/3.png");
            timeFontImage = Image.createImage("/Images/7s_TimeFont.png");
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        createBackground();
    }

    /**
     * Builds a GameCanvas.width by 30 pixel array. Only rows 0 and 1 get colours; the other 28
     * rows stay 0, which is opaque black because processAlpha is false.
     */
    private static Image createBackground() {
        int[] pixels = new int[30 * GameCanvas.width];
        for (int x = 0; x < GameCanvas.width; x++) {
            pixels[x] = 0x898184;
            pixels[GameCanvas.width + x] = 0x7f797d;
        }
        return Image.createRGBImage(pixels, GameCanvas.width, 30, false);
    }

    /**
     * Codes 0 to 5 each select one .dat resource. Any other code leaves stream null, so the first
     * readShort throws and the catch leaves glyphRows as it was.
     */
    public final void setLanguage(int language) {
        InputStream stream = null;
        try {
            switch (language) {
                default:
                    break;

                case 0:
                    stream = getClass().getResourceAsStream("/7s_En.dat");
                    break;

                case 5:
                    stream = getClass().getResourceAsStream("/7s_Sp.dat");
                    break;

                case 2:
                    stream = getClass().getResourceAsStream("/7s_Fr.dat");
                    break;

                case 3:
                    stream = getClass().getResourceAsStream("/7s_Ge.dat");
                    break;

                case 4:
                    stream = getClass().getResourceAsStream("/7s_It.dat");
                    break;

                case 1:
                    stream = getClass().getResourceAsStream("/7s_Du.dat");
                    break;
            }
            // DataInputStream reads each value as a big-endian 16-bit short, so the resource must
            // store glyph indices in that form.
            DataInputStream data = new DataInputStream(stream);
            short[] buffer = new short[800];
            // Each of the 105 rows is a run of glyph indices ended by -1. A row longer than the
            // 800-entry buffer throws and stops loading, so the rows after it keep their old
            // content.
            for (int row = 0; row < 105; row++) {
                int count = 0;
                // -1 acts only as the terminator and is never stored. An immediate -1 yields a
                // zero-length row, which the draw methods render as nothing.
                for (short glyph; (glyph = data.readShort()) != -1; count++) {
                    buffer[count] = glyph;
                }

                // Copying exactly count entries makes each row's length equal its glyph count,
                // which is what every loop over glyphRows[row].length relies on.
                glyphRows[row] = new short[count];
                System.arraycopy(buffer, 0, glyphRows[row], 0, count);
            }

            // This is reached only after all 105 rows are read. If the file ends early, the
            // EOFException is caught, and the rows not yet reached keep their previous content.
            data.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Single line with no wrapping, so a row wider than the space to the right of x runs off the
     * screen edge. The row must be in the range 0 to 104 and already loaded.
     */
    public final void drawText(int row, int x, int y) {
        for (int index = 0; index < glyphRows[row].length; index++) {
            currentGlyph = glyphRows[row][index];
            // Anchor 0 is TOP|LEFT, so (x, y) is the glyph's top-left corner.
            graphics.drawRegion(fontImage, glyphX[currentGlyph], glyphY[currentGlyph],
                                glyphWidths[currentGlyph], 20, 0, x, y, 0);
            x += glyphWidths[currentGlyph] + 1;
        }

    }

    /**
     * Identical layout to drawText(int, int, int), but it copies the cells from highlightImage.
     */
    public final void drawHighlightedText(int row, int x, int y) {
        for (int index = 0; index < glyphRows[row].length; index++) {
            currentGlyph = glyphRows[row][index];
            graphics.drawRegion(highlightImage, glyphX[currentGlyph], glyphY[currentGlyph],
                                glyphWidths[currentGlyph], 20, 0, x, y, 0);
            x += glyphWidths[currentGlyph] + 1;
        }

    }

    /**
     * After glyph 0 is drawn, the method asks fitsOnLine whether the next word still fits. If it
     * does not, the next line starts at a fixed x = 10 rather than at the caller's x, and 20 px
     * lower. Example on a 240 px screen: x = 200 after the space, next word widths 10 and 9,
     * giving 221 ≥ 220, so the line wraps.
     */
    public final void drawWrappedHighlight(int row, int x, int y) {
        int length = glyphRows[row].length;
        try {
            for (int index = 0; index < length; index++) {
                currentGlyph = glyphRows[row][index];
                graphics.drawRegion(highlightImage, glyphX[currentGlyph], glyphY[currentGlyph],
                                    glyphWidths[currentGlyph], 20, 0, x, y, 0);
                x += glyphWidths[currentGlyph] + 1;
                // The separator glyph is drawn before the check, so it stays at the end of the
                // line it closes.
                if (currentGlyph == 0 && !fitsOnLine(row, index + 1, x)) {
                    x = 10;
                    y += 20;
                }
            }
        }
        catch (Exception exception) {
            // Any exception stops drawing the rest of the row. The message then prints the row
            // length, the last glyph attempted and the table size.
            System.out.println(glyphRows[row].length + "      " + currentGlyph + "             "
                               + glyphX.length);
        }
    }

    /**
     * Same wrapping as drawWrappedHighlight, but it copies from fontImage and uses an 18 px line
     * step, so each 20 px tall cell overlaps the previous line by 2 px.
     */
    public final void drawScrollingText(int row, int x, int y) {
        int length = glyphRows[row].length;
        try {
            for (int index = 0; index < length; index++) {
                currentGlyph = glyphRows[row][index];
                graphics.drawRegion(fontImage, glyphX[currentGlyph], glyphY[currentGlyph],
                                    glyphWidths[currentGlyph], 20, 0, x, y, 0);
                x += glyphWidths[currentGlyph] + 1;
                if (currentGlyph == 0 && !fitsOnLine(row, index + 1, x)) {
                    x = 10;
                    y += 18;
                }
            }
        }
        catch (Exception exception) {
            System.out.println(glyphRows[row].length + "      " + currentGlyph + "             "
                               + glyphX.length);
        }
    }

    /**
     * True when the word starting at index start, up to the next glyph 0 or the row end, still
     * ends left of width - 20 when begun at x. Each glyph counts its width plus a 1 px gap.
     * Example: widths 10 and 9 from x = 200 reach 221, which fails on a 240 px screen (limit 220).
     */
    private boolean fitsOnLine(int row, int start, int x) {
        int length = glyphRows[row].length;
        for (int index = start; index < length; index++) {
            if (glyphRows[row][index] == 0) {
                break;
            }
            x += glyphWidths[glyphRows[row][index]] + 1;
        }

        // The limit depends only on screen width and not on the caller's left edge, so
        // drawParagraph with a large left margin still wraps against this right-hand limit.
        if (x < GameCanvas.width - 20) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Total advance of a row. Every glyph adds width + 1, so the result includes a 1 px gap after
     * the last glyph. Example: glyphs 16 and 17 give 11 + 8 = 19.
     */
    public final int textWidth(int row) {
        int width = 0;
        for (int index = glyphRows[row].length - 1; index >= 0; index--) {
            width += glyphWidths[glyphRows[row][index]] + 1;
        }

        return width;
    }

    /**
     * Same sum as textWidth, but over the first count entries of the caller's array. A count of 0
     * gives 0, and a count larger than chars.length throws.
     */
    public static int measureGlyphs(short[] chars, int count) {
        int width = 0;
        for (int index = count - 1; index >= 0; index--) {
            width += glyphWidths[chars[index]] + 1;
        }

        return width;
    }

    /**
     * A byte can index only glyphs 0 to 127. Negative byte values index below zero and throw.
     */
    public static int measureBytes(byte[] chars, int count) {
        int width = 0;
        for (int index = count - 1; index >= 0; index--) {
            width += glyphWidths[chars[index]] + 1;
        }

        return width;
    }

    /**
     * Counterpart of drawText for a caller-supplied array, advancing exactly as measureGlyphs
     * counts. The count must not exceed chars.length.
     */
    public final void drawChars(short[] chars, int x, int y, int count) {
        for (int index = 0; index < count; index++) {
            short glyph = chars[index];
            graphics.drawRegion(fontImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0, x, y, 0);
            x += glyphWidths[glyph] + 1;
        }

    }

    /**
     * The catch swallows a bad index or a null image after printing it. Glyphs already drawn stay
     * on screen and the rest of the string is skipped.
     */
    public final void drawHighlightedChars(short[] chars, int x, int y, int count) {
        try {
            for (int index = 0; index < count; index++) {
                short glyph = chars[index];
                graphics.drawRegion(highlightImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0,
                                    x, y, 0);
                x += glyphWidths[glyph] + 1;
            }

        }
        catch (Exception exception) {
            System.out.println("Exception in drawString:" + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Byte version of drawChars, with the same 0 to 127 index range as measureBytes.
     */
    public final void drawBytes(byte[] chars, int x, int y, int count) {
        for (int index = 0; index < count; index++) {
            byte glyph = chars[index];
            graphics.drawRegion(fontImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0, x, y, 0);
            x += glyphWidths[glyph] + 1;
        }

    }

    /**
     * Draws a single glyph at top-left (x, y) and does not advance, so the caller must track the
     * next x itself.
     */
    public final void drawText(byte glyph, int x, int y) {
        graphics.drawRegion(fontImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0, x, y, 0);
    }

    /**
     * Draws a row from left edge left and top y after skipping skipLines lines. Glyph 4 forces a
     * line break and 301 resets x without drawing, so neither reaches the 144-entry tables here.
     * Returns false as soon as the next line's top passes the limit, which is bottom - 10 after a
     * forced break and bottom after a wrap. Returns true once the row is exhausted.
     */
    public final boolean drawParagraph(int row, int left, int y, int bottom, int skipLines) {
        int length = glyphRows[row].length;
        int index = 0;
        int skipX = left;
        if (skipLines > 0) {
            // Skip phase: every forced or wrapped break uses up one of the lines to skip, so 2
            // starts drawing at the third line. Here 301 is passed over without resetting x.
            do {
                // If the row has fewer breaks than skipLines, this exits with index == length. The
                // drawing loop then draws nothing and returns true.
                if (index >= length) {
                    break;
                }
                short glyph;
                if ((glyph = glyphRows[row][index]) == 4) {
                    skipX = left;
                    // The break glyph is consumed before leaving the loop, so drawing begins with
                    // the first glyph of the new line.
                    if (--skipLines <= 0) {
                        index++;
                        break;
                    }
                } else if (glyph != 301) {
                    skipX += glyphWidths[glyph] + 1;
                    // Glyph 0 adds its width here even though nothing is drawn, so wraps happen at
                    // the same points as in the drawing phase.
                    if (glyph == 0 && !fitsOnLine(row, index + 1, skipX)) {
                        skipX = left;
                        if (--skipLines <= 0) {
                            index++;
                            break;
                        }
                    }
                }
                index++;
            } while (true);
        }
        // The skip phase never moves y, so the first visible line is drawn at the caller's y.
        int x = left;
        do {
            if (index >= length) {
                break;
            }
            short glyph;
            if ((glyph = glyphRows[row][index]) == 4) {
                x = left;
                // Example with y = 100 and bottom = 125: a forced break makes y 120, which is
                // above the 115 limit, so the method returns false. A wrap to the same y would
                // continue, since 120 ≤ 125.
                if (bottom - 10 < (y += 20)) {
                    return false;
                }
            } else if (glyph == 301) {
                // Only x is reset, so glyphs after 301 are drawn from the left edge on the same
                // line.
                x = left;
            } else {
                // Glyph 4 is a valid table index and is drawn as an ordinary glyph by the other
                // draw methods; only this method and paragraphHeight treat it as a break.
                graphics.drawRegion(fontImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0, x, y, 0);
                x += glyphWidths[glyph] + 1;
                if (glyph == 0 && !fitsOnLine(row, index + 1, x)) {
                    x = left;
                    // Returning false leaves the lines already drawn on screen. Only the rest of
                    // the row is left undrawn.
                    if (bottom < (y += 20)) {
                        return false;
                    }
                }
            }
            index++;
        } while (true);
        return true;
    }

    /**
     * Height in px of a row laid out from x left with the same break rules as drawParagraph.
     * That is one 20 px line plus 20 for each forced or wrapped break.
     */
    public final int paragraphHeight(int row, int left) {
        int x = left;
        // Example: a row with one glyph 4 and one wrapped word break gives 20 + 20 + 20 = 60. No
        // bottom limit applies here, unlike drawParagraph.
        int height = 20;
        for (int index = 0; index < glyphRows[row].length; index++) {
            short glyph;
            if ((glyph = glyphRows[row][index]) == 4) {
                x = left;
                height += 20;
            } else if (glyph != 301) {
                x += glyphWidths[glyph] + 1;
                if (glyph == 0 && !fitsOnLine(row, index + 1, x)) {
                    x = left;
                    height += 20;
                }
            }
        }

        return height;
    }

    /**
     * Right-aligned: right is the right edge, and digits are drawn least significant first,
     * moving left. Glyphs 16 to 25 hold digits 0 to 9, and the do-while draws a single digit for
     * 0. Expects value >= 0. Example: value 105, right 100 draws 5 at 89, 0 at 78, 1 at 70.
     */
    public final void drawNumber(int value, int right, int y) {
        do {
            int glyph;
            // Subtracting before drawing makes right the left edge of this digit, so the next,
            // more significant digit is placed to its left.
            right -= glyphWidths[glyph = 16 + value % 10] + 1;
            graphics.drawRegion(fontImage, glyphX[glyph], glyphY[glyph], glyphWidths[glyph], 20, 0, right, y, 0);
        }
        while ((value /= 10) > 0);
    }

    /**
     * Right-aligned from timeFontImage, which holds digits as 11x13 cells at x = digit * 11. Each
     * digit steps 10 px left, so neighbours overlap by 1 px. The leading space keeps index 0 out
     * of the loop. Expects value >= 0. Example: value 42, right 100 draws '2' (source x 22) at 90
     * and '4' (source x 44) at 80.
     */
    public final void drawTimeValue(int value, int right, int y) {
        int x = right;
        // Integer.toString gives plain decimal digits, so each char minus '0' is the digit used to
        // pick the source x.
        String text = " " + value;
        for (int index = text.length() - 1; index > 0; index--) {
            graphics.drawRegion(timeFontImage, (text.charAt(index) - '0') * 11, 0, 11, 13, 0, x -= 10, y, 0);
        }

    }

    static {
        // Only the nonzero x entries are set. Glyphs at multiples of 13, such as 0, 13 and 26,
        // keep the default x of 0, which is the first column of each atlas row.
        glyphX[1] = 25;
        glyphX[2] = 50;
        glyphX[3] = 75;
        glyphX[4] = 100;
        glyphX[5] = 125;
        glyphX[6] = 150;
        glyphX[7] = 175;
        glyphX[8] = 200;
        glyphX[9] = 225;
        glyphX[10] = 250;
        glyphX[11] = 275;
        glyphX[12] = 300;
        glyphX[14] = 25;
        glyphX[15] = 50;
        glyphX[16] = 75;
        glyphX[17] = 100;
        glyphX[18] = 125;
        glyphX[19] = 150;
        glyphX[20] = 175;
        glyphX[21] = 200;
        glyphX[22] = 225;
        glyphX[23] = 250;
        glyphX[24] = 275;
        glyphX[25] = 300;
        glyphX[27] = 25;
        glyphX[28] = 50;
        glyphX[29] = 75;
        glyphX[30] = 100;
        glyphX[31] = 125;
        glyphX[32] = 150;
        glyphX[33] = 175;
        glyphX[34] = 200;
        glyphX[35] = 225;
        glyphX[36] = 250;
        glyphX[37] = 275;
        glyphX[38] = 300;
        glyphX[40] = 25;
        glyphX[41] = 50;
        glyphX[42] = 75;
        glyphX[43] = 100;
        glyphX[44] = 125;
        glyphX[45] = 150;
        glyphX[46] = 175;
        glyphX[47] = 200;
        glyphX[48] = 225;
        glyphX[49] = 250;
        glyphX[50] = 275;
        glyphX[51] = 300;
        glyphX[53] = 25;
        glyphX[54] = 50;
        glyphX[55] = 75;
        glyphX[56] = 100;
        glyphX[57] = 125;
        glyphX[58] = 150;
        glyphX[59] = 175;
        glyphX[60] = 200;
        glyphX[61] = 225;
        glyphX[62] = 250;
        glyphX[63] = 275;
        glyphX[64] = 300;
        glyphX[66] = 25;
        glyphX[67] = 50;
        glyphX[68] = 75;
        glyphX[69] = 100;
        glyphX[70] = 125;
        glyphX[71] = 150;
        glyphX[72] = 175;
        glyphX[73] = 200;
        glyphX[74] = 225;
        glyphX[75] = 250;
        glyphX[76] = 275;
        glyphX[77] = 300;
        glyphX[79] = 25;
        glyphX[80] = 50;
        glyphX[81] = 75;
        glyphX[82] = 100;
        glyphX[83] = 125;
        glyphX[84] = 150;
        glyphX[85] = 175;
        glyphX[86] = 200;
        glyphX[87] = 225;
        glyphX[88] = 250;
        glyphX[89] = 275;
        glyphX[90] = 300;
        glyphX[92] = 25;
        glyphX[93] = 50;
        glyphX[94] = 75;
        glyphX[95] = 100;
        glyphX[96] = 125;
        glyphX[97] = 150;
        glyphX[98] = 175;
        glyphX[99] = 200;
        glyphX[100] = 225;
        glyphX[101] = 250;
        glyphX[102] = 275;
        glyphX[103] = 300;
        glyphX[105] = 25;
        glyphX[106] = 50;
        glyphX[107] = 75;
        glyphX[108] = 100;
        glyphX[109] = 125;
        glyphX[110] = 150;
        glyphX[111] = 175;
        glyphX[112] = 200;
        glyphX[113] = 225;
        glyphX[114] = 250;
        glyphX[115] = 275;
        glyphX[116] = 300;
        glyphX[118] = 25;
        glyphX[119] = 50;
        glyphX[120] = 75;
        glyphX[121] = 100;
        glyphX[122] = 125;
        glyphX[123] = 150;
        glyphX[124] = 175;
        glyphX[125] = 200;
        glyphX[126] = 225;
        glyphX[127] = 250;
        glyphX[128] = 275;
        glyphX[129] = 300;
        glyphX[131] = 25;
        glyphX[132] = 50;
        glyphX[133] = 75;
        glyphX[134] = 100;
        glyphX[135] = 125;
        glyphX[136] = 150;
        glyphX[137] = 175;
        glyphX[138] = 200;
        glyphX[139] = 225;
        glyphX[140] = 250;
        glyphX[141] = 275;
        glyphX[142] = 300;
        // glyphY steps by 30 for every 13 glyphs. Glyphs 0 to 12 keep the default 0, and glyph 143
        // starts a row of its own at 330.
        glyphY[13] = 30;
        glyphY[14] = 30;
        glyphY[15] = 30;
        glyphY[16] = 30;
        glyphY[17] = 30;
        glyphY[18] = 30;
        glyphY[19] = 30;
        glyphY[20] = 30;
        glyphY[21] = 30;
        glyphY[22] = 30;
        glyphY[23] = 30;
        glyphY[24] = 30;
        glyphY[25] = 30;
        glyphY[26] = 60;
        glyphY[27] = 60;
        glyphY[28] = 60;
        glyphY[29] = 60;
        glyphY[30] = 60;
        glyphY[31] = 60;
        glyphY[32] = 60;
        glyphY[33] = 60;
        glyphY[34] = 60;
        glyphY[35] = 60;
        glyphY[36] = 60;
        glyphY[37] = 60;
        glyphY[38] = 60;
        glyphY[39] = 90;
        glyphY[40] = 90;
        glyphY[41] = 90;
        glyphY[42] = 90;
        glyphY[43] = 90;
        glyphY[44] = 90;
        glyphY[45] = 90;
        glyphY[46] = 90;
        glyphY[47] = 90;
        glyphY[48] = 90;
        glyphY[49] = 90;
        glyphY[50] = 90;
        glyphY[51] = 90;
        glyphY[52] = 120;
        glyphY[53] = 120;
        glyphY[54] = 120;
        glyphY[55] = 120;
        glyphY[56] = 120;
        glyphY[57] = 120;
        glyphY[58] = 120;
        glyphY[59] = 120;
        glyphY[60] = 120;
        glyphY[61] = 120;
        glyphY[62] = 120;
        glyphY[63] = 120;
        glyphY[64] = 120;
        glyphY[65] = 150;
        glyphY[66] = 150;
        glyphY[67] = 150;
        glyphY[68] = 150;
        glyphY[69] = 150;
        glyphY[70] = 150;
        glyphY[71] = 150;
        glyphY[72] = 150;
        glyphY[73] = 150;
        glyphY[74] = 150;
        glyphY[75] = 150;
        glyphY[76] = 150;
        glyphY[77] = 150;
        glyphY[78] = 180;
        glyphY[79] = 180;
        glyphY[80] = 180;
        glyphY[81] = 180;
        glyphY[82] = 180;
        glyphY[83] = 180;
        glyphY[84] = 180;
        glyphY[85] = 180;
        glyphY[86] = 180;
        glyphY[87] = 180;
        glyphY[88] = 180;
        glyphY[89] = 180;
        glyphY[90] = 180;
        glyphY[91] = 210;
        glyphY[92] = 210;
        glyphY[93] = 210;
        glyphY[94] = 210;
        glyphY[95] = 210;
        glyphY[96] = 210;
        glyphY[97] = 210;
        glyphY[98] = 210;
        glyphY[99] = 210;
        glyphY[100] = 210;
        glyphY[101] = 210;
        glyphY[102] = 210;
        glyphY[103] = 210;
        glyphY[104] = 240;
        glyphY[105] = 240;
        glyphY[106] = 240;
        glyphY[107] = 240;
        glyphY[108] = 240;
        glyphY[109] = 240;
        glyphY[110] = 240;
        glyphY[111] = 240;
        glyphY[112] = 240;
        glyphY[113] = 240;
        glyphY[114] = 240;
        glyphY[115] = 240;
        glyphY[116] = 240;
        glyphY[117] = 270;
        glyphY[118] = 270;
        glyphY[119] = 270;
        glyphY[120] = 270;
        glyphY[121] = 270;
        glyphY[122] = 270;
        glyphY[123] = 270;
        glyphY[124] = 270;
        glyphY[125] = 270;
        glyphY[126] = 270;
        glyphY[127] = 270;
        glyphY[128] = 270;
        glyphY[129] = 270;
        glyphY[130] = 300;
        glyphY[131] = 300;
        glyphY[132] = 300;
        glyphY[133] = 300;
        glyphY[134] = 300;
        glyphY[135] = 300;
        glyphY[136] = 300;
        glyphY[137] = 300;
        glyphY[138] = 300;
        glyphY[139] = 300;
        glyphY[140] = 300;
        glyphY[141] = 300;
        glyphY[142] = 300;
        glyphY[143] = 330;
        // Runs once at class load, so timeFontImage reads as null until the first constructor
        // loads it.
        timeFontImage = null;
    }
}
