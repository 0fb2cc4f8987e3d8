/*
 * Feeds JSON strings to populateFromJson on typed result classes and checks the getters
 * afterwards. The checks cover envelope fields, nested data objects, item lists, keys that are
 * absent, and values that cannot be parsed.
 */
package com.peldario.lrjc.client.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/**
 * How a response's JSON fills a typed result: the envelope, the data object, lists of items, and
 * fields named by @JsonName.
 */
public class TResResultBaseTest {

	@Test
	public void bannerResponseFillsDataAndRecordsUnderJsonNameKey() {
		TResResultBanner banner = new TResResultBanner();
		// The records array under data is expected to fill getBannerDatas, which does not match
		// the key's name.
		banner.populateFromJson("{\"status\":\"0000\",\"message\":\"ok\",\"data\":{\"total\":2,"
				+ "\"records\":[{\"id\":\"1\",\"name\":\"a\",\"img_url\":\"u1\"},{\"id\":\"2\",\"name\":\"b\"}]}}");

		assertEquals("0000", banner.getStatus());
		assertEquals("ok", banner.getMessage());
		assertEquals(2, banner.getData().getTotal());
		List<TResResultBannerDataItem> items = banner.getData().getBannerDatas();
		assertEquals(2, items.size());
		assertEquals("a", items.get(0).getName());
		assertEquals("u1", items.get(0).getImg_url());
		assertEquals("2", items.get(1).getId());
		// A key that is absent from an item leaves that field null.
		assertNull(items.get(1).getImg_url());
	}

	@Test
	public void unparsableNumberSkipsOnlyThatField() {
		TResResultBanner banner = new TResResultBanner();
		// total is the string "many", which is not a number.
		banner.populateFromJson("{\"data\":{\"total\":\"many\",\"records\":[{\"name\":\"a\"}]}}");

		// The unparsable total stays 0, while the records that follow it are still filled.
		assertEquals(0, banner.getData().getTotal());
		assertEquals("a", banner.getData().getBannerDatas().get(0).getName());
	}

	@Test
	public void listUnderDataRecordsBecomesItems() {
		TResResultRMGDetail detail = new TResResultRMGDetail();
		// For this type, getData is the item list itself, taken from data.records.
		detail.populateFromJson("{\"status\":\"0000\",\"data\":{\"records\":[{\"id\":\"7\"},{\"id\":\"8\"}]}}");

		assertEquals(2, detail.getData().size());
		assertEquals("7", detail.getData().get(0).getId());
		assertEquals("8", detail.getData().get(1).getId());
	}
}
