/*
 * Checks that URLUtils.getURL joins the object key and the API path into the request path and
 * appends the parameters as an encoded query string.
 */
package com.bellerix.yplan.utils;

import static org.junit.Assert.assertEquals;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;

import java.util.HashMap;

import org.junit.Test;

public class URLUtilsTest {

    @Test
    public void javaApiUrlNamesBeanAndMethodAndCarriesEncodedParameters() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", "a+b/c");
        params.put("page", 2);
        params.put("tmcStatus", null);
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeIncomeDetail, params);
        // "a+b/c" becomes "a%2Bb%2Fc", the integer 2 is written as "2", and the null-valued
        // tmcStatus is left out, with mm before page.
        assertEquals("https://www.appserver.example/disperseObject/dpeIncomeDetail?mm=a%2Bb%2Fc&page=2", url);
    }
}
