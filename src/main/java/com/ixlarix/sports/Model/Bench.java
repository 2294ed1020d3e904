/*
 * A Gson target whose "data" JSON array becomes the list of BenchList entries.
 */
package com.ixlarix.sports.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bench {

	@SerializedName("data")
	List<BenchList> benchLists;

	public List<BenchList> getBenchLists() {
		return benchLists;
	}
}
