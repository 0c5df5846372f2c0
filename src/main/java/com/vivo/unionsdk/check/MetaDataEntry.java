package com.vivo.unionsdk.check;

// A meta-data the SDK's manifest asks for, with its expected value (empty: any value)
public class MetaDataEntry extends ComponentEntry {
    private final String value;

    public MetaDataEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
