/*
 * Computes a hex digest of a file's contents by streaming the file through a MessageDigest, and
 * extracts path entries from the text of the class loader that loaded this class.
 * computeFileDigest feeds the bytes to the digest and hands the finished digest to toHex, which
 * renders the bytes as upper-case hex. Exceptions are logged through LogUtil and become an empty
 * string, while other throwables close the stream and propagate.
 */
package com.vivo.secboxsdk.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileDigest {
    /**
     * True for a null array as well as a zero-length one.
     */
    public static boolean isNullOrEmpty(byte[] obj) {
        boolean empty = obj == null || obj.length == 0 ? true : false;
        return empty;
    }

    private static String toHex(byte[] binaryData) {
        StringBuffer buffer = new StringBuffer();
        int i;
        // Masking with 255 turns signed bytes into 0..255, so byte -1 becomes 255 and prints as
        // ff, which the final upper-casing makes FF.
        for(i = 0; i < binaryData.length; ++i) {
            String hex = Integer.toHexString(binaryData[i] & 255);
            // Integer.toHexString drops leading zeros, so a value below 16, such as 10, gives the
            // single character a and gets a prefix appended before it.
            if(hex.length() == 1) {
                buffer.append(StringDecoder2.decode(new byte[0], 61));
            }

            buffer.append(hex);
        }

        return buffer.toString().toUpperCase();
    }

    public static String computeFileDigest(File file) {
        // Directories and missing paths yield an empty string without opening anything.
        if(!file.isFile()) {
            return "";
        }

        // The file is read in 20480-byte chunks, so memory use does not grow with file size.
        byte[] buffer = new byte[20480];
        FileInputStream stream = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[0], 109));
            stream = new FileInputStream(file);
            while(true) {
                int read = stream.read(buffer);
                // read returns -1 at end of file; an empty file gives the digest no input and
                // still produces a result.
                if(read == -1) {
                    break;
                }

                digest.update(buffer, 0, read);
            }
        }
        catch(Exception e) {
            try {
                LogUtil.logError(StringDecoder.decode(new byte[0], 248), StringDecoder.decode(new byte[0], 62) + e.getMessage(), e);
            }
            catch(Throwable t) {
                if(stream != null) {
                    try {
                        stream.close();
                    }
                    catch(IOException closeError) {
                        LogUtil.logError(StringDecoder2.decode(new byte[0], 55), StringDecoder2.decode(new byte[0], 242) + closeError.getMessage(), closeError);
                    }
                }

                throw t;
            }

            if(stream != null) {
                try {
                    stream.close();
                }
                catch(IOException closeError) {
                    LogUtil.logError(StringDecoder2.decode(new byte[0], 24), StringDecoder2.decode(new byte[0], 241) + closeError.getMessage(), closeError);
                }
            }

            return "";
        }
        catch(Throwable t) {
            if(stream != null) {
                try {
                    stream.close();
                }
                catch(IOException closeError) {
                    LogUtil.logError(StringDecoder2.decode(new byte[0], 55), StringDecoder2.decode(new byte[0], 242) + closeError.getMessage(), closeError);
                }
            }

            throw t;
        }

        // On success the stream is closed before the digest is finished; a failing close is only
        // logged and does not change the result.
        try {
            stream.close();
        }
        catch(IOException closeError) {
            LogUtil.logError(StringDecoder2.decode(new byte[0], 206), StringDecoder.decode(new byte[0], 162) + closeError.getMessage(), closeError);
        }

        return FileDigest.toHex(digest.digest());
    }

    // Extracts the path entries from the class loader's string description.
    public static String[] getClassPathEntries() {
        ClassLoader classLoader = FileDigest.class.getClassLoader();
        // A null class loader leaves no description to parse, so null is returned.
        if(classLoader == null) {
            return null;
        }

        String description = classLoader.toString();
        int index = description.indexOf(StringDecoder2.decode(new byte[0], 229));
        // Text before the marker is dropped, one literal pattern and one regex match are removed,
        // and the rest is split into entries; without the marker the result is null.
        if(index != -1) {
            return description.substring(index).replace(StringDecoder.decode(new byte[0], 137), "").replaceAll(StringDecoder2.decode(new byte[0], 175), "").split(StringDecoder.decode(new byte[0], 17));
        }

        return null;
    }
}
