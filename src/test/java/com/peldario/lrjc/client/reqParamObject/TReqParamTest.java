package com.peldario.lrjc.client.reqParamObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * How a request's URL is built from a TReqParam object: the action from the class name, the
 * parameters from the non-null fields of the class and its bases.
 */
public class TReqParamTest {

	private static Map<String, String> query(String url) {
		Map<String, String> params = new HashMap<String, String>();
		// Everything after the first '?' is read, so a URL without one is read whole; pairs split
		// at the first '=' only and are not URL-decoded.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv[1]);
		}
		return params;
	}

	@Test
	public void loginUrlCarriesActionFieldsAndHashedPassword() throws Exception {
		TReqParamLoginByMobile params = new TReqParamLoginByMobile();
		params.setMobile_no("13800000000");
		params.setPass("secret");

		String url = params.getWholeURL();

		// The action comes from the class name: TReqParamLoginByMobile gives loginByMobile.php.
		assertTrue(url, url.startsWith(TReqParam.server + "loginByMobile.php?"));
		Map<String, String> query = query(url);
		assertEquals("13800000000", query.get("mobile_no"));
		String md5 = String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest("secret".getBytes("UTF-8"))));
		// The password goes out as 32 lowercase hex digits of its MD5, zero-padded on the left,
		// never as typed.
		assertEquals(md5, query.get("pass"));
		// defaults of TReqParamBase
		assertEquals("android", query.get("device"));
		assertEquals("token", query.get("token"));
		assertEquals("6", query.get("version"));
		// fields never set are not sent
		assertFalse(query.containsKey("sign"));
		assertFalse(query.containsKey("device_no"));
		// Mobile, pass and the three defaults; any other non-null field would break this count.
		assertEquals(5, query.size());
	}

	@Test
	public void pagedRequestSendsPageAndOwnPageSize() {
		TReqParamGetGoodsList goods = new TReqParamGetGoodsList();
		goods.setPage(2);
		goods.setPageSize(30);
		Map<String, String> query = query(goods.getWholeURL());
		assertEquals("2", query.get("page"));
		assertEquals("30", query.get("pageSize"));
		assertFalse(query.containsKey("user_id"));

		// a request that declares its own pageSize sends that one
		TReqParamGetChatHis chat = new TReqParamGetChatHis();
		chat.setPageSize("3");
		query = query(chat.getWholeURL());
		assertEquals("3", query.get("pageSize"));
		// Page is never set on this request, so it is not sent.
		assertFalse(query.containsKey("page"));
	}
}
