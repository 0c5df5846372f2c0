/*
 * Holds one manifest component with its theme resource id and intent filters; PackageInfoLoader
 * fills these for both activities and receivers.
 */
package com.vivo.unionsdk.check;

import app.strings.StringDecoder2;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityComponent extends ComponentEntry
{
    /**
     * Raw list that holds only non-null IntentFilter objects, because addIntentFilter skips nulls;
     * getIntentFilters returns this same list.
     */
    private ArrayList mIntentFilters;
    private int mTheme;
    
    public ActivityComponent(final String s) {
        super(s);
        this.mIntentFilters = new ArrayList();
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(new byte[0], 250));
        sb.append(this.getName());
        sb.append(StringDecoder2.decode(new byte[0], 60));
        // The list is rendered by ArrayList's own toString, between decoded separators.
        sb.append(this.mIntentFilters);
        sb.append(StringDecoder2.decode(new byte[0], 59));
        return sb.toString();
    }
    
    public ArrayList getIntentFilters() {
        return this.mIntentFilters;
    }
    
    public int getTheme() {
        return this.mTheme;
    }
    
    public void setTheme(final int mTheme) {
        this.mTheme = mTheme;
    }
    
    public void addIntentFilter(final IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.mIntentFilters.add(intentFilter);
        }
    }
}
