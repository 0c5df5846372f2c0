// Stand-in for the vivo ad SDK's com.vivo.mobilead.parser.ParserField (media source ids only).
package com.vivo.mobilead.parser;

public class ParserField {
    public static class MediaSource {
        public static final Integer VIVO = 1;
        public static final Integer GDT = 2;
        public static final Integer KS = 4;
    }
}
