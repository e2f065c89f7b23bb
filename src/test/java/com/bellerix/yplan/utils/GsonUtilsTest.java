/*
 * Checks how GsonUtils reads a response envelope of "status" and "msg". A JSON object in msg comes
 * back as JSON text, and a plain string msg comes back as that string. An empty body gives status
 * -1 and an empty msg.
 */
package com.bellerix.yplan.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GsonUtilsTest {

    @Test
    public void successEnvelopeGivesStatusZeroAndDataAsJson() {
        String body = "{\"status\":0,\"msg\":{\"version\":\"3\",\"logo\":\"1\"}}";
        assertEquals(0, new GsonUtils().getStatus(body));
        assertEquals("{\"version\":\"3\",\"logo\":\"1\"}", new GsonUtils().getMsg(body));
    }

    @Test
    public void failureEnvelopeGivesStatusOneAndMessageText() {
        String body = "{\"status\":1,\"msg\":\"密码错误\"}";
        assertEquals(1, new GsonUtils().getStatus(body));
        assertEquals("密码错误", new GsonUtils().getMsg(body));
    }

    @Test
    public void emptyBodyIsNeitherSuccessNorFailure() {
        assertEquals(-1, new GsonUtils().getStatus(""));
        assertEquals("", new GsonUtils().getMsg(""));
    }
}
