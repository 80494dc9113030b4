/*
 * The view states of the search screen, such as HALF_LIST, which is set after results arrive.
 */
package unnamed;

public enum SearchMode {
	SEARCH,
	MAP_LIST,
	MAP_INFO,
	HALF_LIST,
	LIST,
	HALF_INFO,
	INFO,
	PROGRESS,
	MAP_SELECT_1,
	MAP_SELECT_2
}
