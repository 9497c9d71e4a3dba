// The search query of the Drive stand-in server (see DriveStandInServer): the terms of Drive's
// query language that the app sends, joined by "and":
//   name = '…', name != '…', name contains '…' (a case-insensitive prefix of the name, as Drive
//   matches names), mimeType = '…', mimeType != '…', '<id>' in parents.
// Strings are in single quotes, with \' and \\ as escapes. Any other term is an invalid query.
package drive.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

final class DriveQuery {
    private final String q;
    private final List<String> tokens = new ArrayList<>();
    private final List<Boolean> quoted = new ArrayList<>();
    private int next;

    private DriveQuery(String q) {
        this.q = q;
    }

    /** An empty query matches everything; resolveId turns a parent alias into its id. */
    static Predicate<DriveStore.Item> parse(String q, UnaryOperator<String> resolveId) {
        if (q == null || q.isBlank()) return item -> true;
        DriveQuery query = new DriveQuery(q);
        query.tokenize();
        Predicate<DriveStore.Item> predicate = query.term(resolveId);
        while (query.next < query.tokens.size()) {
            query.expectWord("and");
            predicate = predicate.and(query.term(resolveId));
        }
        return predicate;
    }

    private Predicate<DriveStore.Item> term(UnaryOperator<String> resolveId) {
        if (peekQuoted()) {
            String parentId = resolveId.apply(take());
            expectWord("in");
            expectWord("parents");
            return item -> item.parents.contains(parentId);
        }
        String field = take();
        String operator = take();
        if (!peekQuoted()) throw invalid();
        String value = take();
        boolean name = field.equals("name");
        if (!name && !field.equals("mimeType")) throw invalid();
        switch (operator) {
            case "=":
                return item -> value.equals(name ? item.name : item.mimeType);
            case "!=":
                return item -> !value.equals(name ? item.name : item.mimeType);
            case "contains":
                // Here mimeType contains '…' is rejected as an invalid query, though Drive's query
                // language allows contains on mimeType as well as on name.
                if (!name) throw invalid();
                String prefix = value.toLowerCase(Locale.ROOT);
                return item -> item.name.toLowerCase(Locale.ROOT).startsWith(prefix);
            default:
                throw invalid();
        }
    }

    private void tokenize() {
        int i = 0;
        while (i < q.length()) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder value = new StringBuilder();
                for (i++; i < q.length() && q.charAt(i) != '\''; i++) {
                    if (q.charAt(i) == '\\' && i + 1 < q.length()) i++;
                    value.append(q.charAt(i));
                }
                if (i++ >= q.length()) throw invalid();
                add(value.toString(), true);
            } else if (c == '=') {
                add("=", false);
                i++;
            } else if (q.startsWith("!=", i)) {
                add("!=", false);
                i += 2;
            } else if (Character.isLetter(c)) {
                int start = i;
                while (i < q.length() && Character.isLetter(q.charAt(i))) i++;
                add(q.substring(start, i), false);
            } else {
                throw invalid();
            }
        }
    }

    private void add(String token, boolean isQuoted) {
        tokens.add(token);
        quoted.add(isQuoted);
    }

    private boolean peekQuoted() {
        return next < tokens.size() && quoted.get(next);
    }

    private String take() {
        if (next >= tokens.size()) throw invalid();
        return tokens.get(next++);
    }

    private void expectWord(String word) {
        if (peekQuoted() || !take().equalsIgnoreCase(word)) throw invalid();
    }

    private DriveError invalid() {
        return new DriveError(400, "invalid", "Invalid Value: q = " + q);
    }
}
