/*
 * Stores recent search queries for suggestions; the constructor registers the authority and
 * query-only mode before the provider serves any request.
 */
package zendeto.com.acupoint10.Clases;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY =
            "zendeto.com.acupoint10.Clases.MySuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

}
