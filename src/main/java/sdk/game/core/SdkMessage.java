package sdk.game.core;

/** A result the bridge posts on the EventBus for the game activity: a code and its values. */
public class SdkMessage {

    private final int code;
    private final Object[] args;

    public SdkMessage(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
