package filter;

/**
 * The camera filters: NONE, then one for each name of ContentLists.getFilterNames(), in that order.
 */
public enum FilterType {
    NONE, SUNSET, SUNRISE, RETRO, NOSTALGIA, ROMANCE
}
