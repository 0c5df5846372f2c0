/*
 * Converts byte arrays to and from standard Base64 text, using two lookup tables that the static
 * initializer fills once. encode takes the input three bytes at a time and splits each 24-bit
 * group into four 6-bit indices into ENCODE_TABLE, padding a final group of one or two bytes with
 * '='. decode first removes whitespace from a copy of the string with stripWhitespace, then
 * reverses the mapping through DECODE_TABLE. It accepts '=' only in the last four-character group.
 * Both methods return null for null input, and decode also returns null for malformed text.
 */
package app.android.helpers;

public final class Base64Codec {

    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet,
     * including '=' and whitespace. Characters of 128 and above have no slot, so callers check the
     * range first, as isBase64Char does.
     */
    public static final byte[] DECODE_TABLE = new byte[128];
    /**
     * The inverse of DECODE_TABLE: index 0..63 gives the alphabet character.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        // 初始化解码表
        for (int i = 0; i < 128; i++) {
            // Every slot is set to -1 first, so any character not assigned below is rejected.
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');      // 0 - 25
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26); // 26 - 51
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52); // 52 - 61
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 初始化编码表
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);      // 0 - 25
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);      // 26 - 51
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);      // 52 - 61
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 编码格式化 Base64 字符串
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // The work is counted in bits, because every 24 input bits become four output characters.
        // Example: 4 bytes are 32 bits, which gives 1 full triplet and 8 leftover bits, so the
        // output array holds 8 chars.
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        } else {
            int fewerThan24bits = lengthDataBits % 24;
            int numberTriplets = lengthDataBits / 24;
            char encodedData[] = null;

            // A leftover of 8 or 16 bits still takes a whole four-character block, which is filled
            // out with '='.
            if (fewerThan24bits != 0) {
                //数据不是24bit的整数倍，使用＝补齐
                encodedData = new char[(numberTriplets + 1) * 4];
            } else {
                encodedData = new char[numberTriplets * 4];
            }

            // k holds the low 2 bits of the first byte and l holds the low 4 bits of the second
            // byte; they carry into the second and third output characters.
            byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

            int encodedIndex = 0;
            int dataIndex = 0;

            for (int i = 0; i < numberTriplets; i++) {
                b1 = binaryData[dataIndex++];
                b2 = binaryData[dataIndex++];
                b3 = binaryData[dataIndex++];

                l = (byte) (b2 & 0x0f);
                k = (byte) (b1 & 0x03);

                // Java's >> on a negative byte copies the sign bit into the high bits, and the XOR
                // clears those copies. Example: 0xFF >> 2 gives all ones, and ^ 0xc0 then leaves
                // 0x3F (63), the same result as an unsigned shift. Non-negative bytes need no
                // correction.
                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
                        : (byte) ((b1) >> 2 ^ 0xc0);
                byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
                        : (byte) ((b2) >> 4 ^ 0xf0);
                byte val3 = ((b3 & SIGN) == 0) ? (byte) (b3 >> 6)
                        : (byte) ((b3) >> 6 ^ 0xfc);

                encodedData[encodedIndex++] = ENCODE_TABLE[val1];
                // The second index joins b1's 2 low bits, placed at bits 4-5, with b2's 4 high
                // bits. The third joins b2's 4 low bits with b3's 2 high bits, and the fourth is
                // b3's 6 low bits.
                encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
                encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
                encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
            }

            // form integral number of 6-bit groups
            if (fewerThan24bits == 8) {
                // With one byte left, the output is its 6 high bits, then its 2 low bits shifted
                // up with zero fill, then two '='. Example: "M" (0x4D) gives indices 19 and 16, so
                // the output is "TQ==".
                b1 = binaryData[dataIndex];
                k = (byte) (b1 & 0x03);
                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
                        : (byte) ((b1) >> 2 ^ 0xc0);
                encodedData[encodedIndex++] = ENCODE_TABLE[val1];
                encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
                encodedData[encodedIndex++] = PAD;
                encodedData[encodedIndex++] = PAD;
            } else if (fewerThan24bits == 16) {
                // With two bytes left, 16 bits make three characters, followed by one '='. The
                // third character holds b2's 4 low bits followed by two zero bits.
                b1 = binaryData[dataIndex];
                b2 = binaryData[dataIndex + 1];
                l = (byte) (b2 & 0x0f);
                k = (byte) (b1 & 0x03);

                byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
                        : (byte) ((b1) >> 2 ^ 0xc0);
                byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
                        : (byte) ((b2) >> 4 ^ 0xf0);

                encodedData[encodedIndex++] = ENCODE_TABLE[val1];
                encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
                encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
                encodedData[encodedIndex++] = PAD;
            }
            return new String(encodedData);
        }
    }

    /**
     * 是否为 Base64 字符
     */
    public static boolean isBase64Char(char octet) {
        // The range check keeps the table index in bounds; '=' fails here because its table slot
        // is -1.
        return (octet < 128 && DECODE_TABLE[octet] != -1);
    }

    /**
     * 解码格式化 Base64 字符串
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        // toCharArray gives a fresh array, so stripping whitespace from it in place leaves the
        // caller's string unchanged.
        char[] lArray = encoded.toCharArray();
        int n = stripWhitespace(lArray);

        // Once whitespace is removed, the text must form whole four-character groups, otherwise
        // the result is null.
        if (n % 4 != 0) {
            return null;
        }

        int numberTriplets = n / 4;

        // Input with no content, either empty or all whitespace, yields an empty array rather than
        // null.
        if (numberTriplets == 0) {
            return new byte[0];
        } else {

            byte o1 = 0, o2 = 0, o3 = 0;
            byte val1 = 0, val2 = 0, val3 = 0, val4 = 0;

            //bloated slightly by padding on input
            byte encodedData[] = new byte[numberTriplets * 3];

            int encodedIndex = 0;
            int dataIndex = 0;

            // Every group except the last must be four alphabet characters. A '=' here fails
            // isBase64Char like any other invalid character and returns null.
            for (int i = 0; i < (numberTriplets - 1); i++) {
                char xx;
                xx = lArray[dataIndex++];
                if (!isBase64Char(xx)) {
                    return null;
                } else {
                    val1 = DECODE_TABLE[xx];
                }
                xx = lArray[dataIndex++];
                if (!isBase64Char(xx)) {
                    return null;
                } else {
                    val2 = DECODE_TABLE[xx];
                }
                xx = lArray[dataIndex++];
                if (!isBase64Char(xx)) {
                    return null;
                } else {
                    val3 = DECODE_TABLE[xx];
                }
                xx = lArray[dataIndex++];
                if (!isBase64Char(xx)) {
                    return null;
                } else {
                    val4 = DECODE_TABLE[xx];
                }

                // These lines rebuild the 24 bits. o1 is val1's 6 bits plus val2's top 2 bits, o2
                // is val2's low 4 bits plus val3's top 4 bits, and o3 is val3's low 2 bits plus
                // val4, with the byte cast dropping anything above 8 bits.
                o1 = (byte) ((val1 << 2) | (val2 >> 4));
                o2 = (byte) (((val2 & 0xf) << 4) | ((val3 >> 2) & 0xf));
                o3 = (byte) ((val3 << 6) | val4);

                encodedData[encodedIndex++] = o1;
                encodedData[encodedIndex++] = o2;
                encodedData[encodedIndex++] = o3;

            }

            // The last group is handled apart from the loop because its third and fourth
            // characters may be '='. Its first two characters must still be alphabet characters.
            char xx;
            xx = lArray[dataIndex++];
            if (!isBase64Char(xx)) {
                return null;
            } else {
                val1 = DECODE_TABLE[xx];
            }
            xx = lArray[dataIndex++];
            if (!isBase64Char(xx)) {
                return null;
            } else {
                val2 = DECODE_TABLE[xx];
            }
            xx = lArray[dataIndex++];
            char yy = lArray[dataIndex++];
            // With no padding, the group gives three full bytes and the buffer is returned as is.
            if (isBase64Char(xx) && isBase64Char(yy)) {
                val3 = DECODE_TABLE[xx];
                val4 = DECODE_TABLE[yy];

                o1 = (byte) ((val1 << 2) | (val2 >> 4));
                o2 = (byte) (((val2 & 0xf) << 4) | ((val3 >> 2) & 0xf));
                o3 = (byte) ((val3 << 6) | val4);

                encodedData[encodedIndex++] = o1;
                encodedData[encodedIndex++] = o2;
                encodedData[encodedIndex++] = o3;

                return encodedData;
            } else if (isPadding(xx) && isPadding(yy)) {
                if ((val2 & 0xf) != 0) { //v2 should be all zeros
                    return null;
                }
                byte result[] = new byte[encodedData.length - 2];
                // encodedIndex counts the bytes decoded from full groups; all of them are copied
                // before the final bytes are appended.
                System.arraycopy(encodedData, 0, result, 0, encodedIndex);
                o1 = (byte) ((val1 << 2) | (val2 >> 4));
                result[encodedIndex] = o1;
                return result;
            } else if (!isPadding(xx) && isPadding(yy)) {
                val3 = DECODE_TABLE[xx];
                if ((val3 & 3) != 0) { //v3 should be all zeros
                    return null;
                }
                byte result[] = new byte[encodedData.length - 1];
                System.arraycopy(encodedData, 0, result, 0, encodedIndex);
                o1 = (byte) ((val1 << 2) | (val2 >> 4));
                o2 = (byte) ((((val2 & 0xf) << 4) | ((val3 >> 2) & 0xf)));
                result[encodedIndex] = o1;
                result[encodedIndex + 1] = o2;
                return result;
            }
        }
        // This is reached by other last-group patterns, such as '=' followed by a character other
        // than '=', or a fourth character that is neither an alphabet character nor '='.
        return null;

    }

    /**
     * Remove white space from an array of characters. 去空格
     *
     * @param chars The white space will be removed from this char array.删除空格后的字符数组
     * @return The number of non-white space characters in the block.包含字符数
     */
    public static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        } else {
            // The array is compacted in place: each non-whitespace char moves down to position
            // count, so chars[0..count) holds the content in order. The slots after count keep
            // stale values.
            int count = 0;
            int index = 0;
            int size = chars.length;
            // Step through the array compressing the array to only content and
            // reducing count accordingly.
            for (index = 0; index < size; index++) {
                if (!isWhitespace(chars[index])) {
                    chars[count++] = chars[index];
                }
            }
            return count;
        }
    }

    /**
     * Helper method to check for padding. 编码数据以"="结尾
     *
     * @param octect A char to check for being the {@link #PAD} charater.检查是否是结尾字符
     * @return true if the character passed in is the {@link #PAD} character.
     */
    public static boolean isPadding(char octect) {
        return (octect == PAD);
    }

    /**
     * Helper method to check for white space characters. 检测空格
     *
     * @param octect A char to check for white space being one of the MIME or
     *               Basic white space characters.
     *               检测的字符
     * @return true if the character passed in is a white space character.
     */
    public static boolean isWhitespace(char octect) {
        // Only space, CR, LF and tab count as whitespace. Other spacing characters are kept, so
        // they add to the length and are not accepted as alphabet characters.
        return (octect == ' ' || octect == '\r' || octect == '\n'
                || octect == '\t');
    }

    /**
     * Character used as padding.
     */
    private static final char PAD = '=';

    /**
     * Mask used to extract the sign bit
     */
    private static final byte SIGN = (byte) 0x80;
}
