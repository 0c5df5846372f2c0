package com.vivo.mobilead.unified.base.error;

/** Maps third-party ad network error codes into the SDK's own code ranges. */
public class ErrorCodeMapper {

    public static int mapGdtCode(int code) {
        return ErrorMessages.parseCodeA(code);
    }

    public static int mapKsCode(int code) {
        return ErrorMessages.parseCodeB(code);
    }
}
