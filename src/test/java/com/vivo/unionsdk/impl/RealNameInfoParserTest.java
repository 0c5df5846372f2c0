package com.vivo.unionsdk.impl;

import static org.junit.Assert.assertEquals;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The real-name answer: status "1" (or "true") is verified, the info is the age; anything else fails soft
@RunWith(RobolectricTestRunner.class)
public class RealNameInfoParserTest {
    private final StringBuilder heard = new StringBuilder();
    private final RealNameCallbackAdapter adapter = new RealNameCallbackAdapter(new UnionSdkImpl(), new VivoRealNameInfoCallback() {
        @Override
        public void onGetRealNameInfoSucc(boolean isRealName, int age) {
            heard.append(isRealName).append('/').append(age).append(' ');
        }

        @Override
        public void onGetRealNameInfoFailed() {
            heard.append("failed ");
        }
    });

    private void answer(String status, String info) throws Exception {
        JSONObject json = new JSONObject();
        if (status != null) {
            json.put(StringDecoder2.decode(new byte[]{}, 63), status);
        }
        if (info != null) {
            json.put(StringDecoder.decode(new byte[]{}, 236), info);
        }
        adapter.onSuccess(new RealNameInfoParser(null).parse(json));
    }

    @Test
    public void statusAndAgeAreReadAndErrorsFail() throws Exception {
        answer("1", "17");
        answer("true", "30");
        answer("0", null);
        answer(null, "abc");
        adapter.onFailure(new RequestError(0));
        assertEquals("true/17 true/30 false/0 false/0 failed ", heard.toString());
    }
}
