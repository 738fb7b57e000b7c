package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in backend: searches — people by a word in their name, headline, company or city; the
 * statuses whose text holds a word; the own relations (whom one follows and one's fans) by name or
 * company; and jobs (table jobs, as JobRoutes describes its rows) by a word, city, work years and
 * salary range. Each answers one page: page counts from 1, page_size rows a page.
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("GET", "/v1/zy/search/people.json", call -> {
            int viewer = viewer(store, call);
            String word = call.need("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : store.rows("users")) {
                if (holds(user, word, "name", "headline", "city") || holds(user.getAsJsonObject("company"), word, "name")) {
                    JsonObject person = AccountRoutes.mini(store, user, viewer);
                    if (user.has("headline")) {
                        person.add("headline", user.get("headline"));
                    }
                    found.add(person);
                }
            }
            JsonObject page = new JsonObject();
            page.add("users", page(call, found, 20));
            return Call.ok(page);
        });
        // Statuses (as FeedRoutes keeps them) whose text holds the word, the newest first.
        backend.on("GET", "/v1/zy/search/status.json", call -> {
            int viewer = viewer(store, call);
            String word = call.need("keyword").trim();
            List<JsonObject> statuses = new ArrayList<>(store.rows("statuses"));
            Collections.reverse(statuses);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject status : statuses) {
                if (holds(status, word, "content")) {
                    found.add(FeedRoutes.status(store, status, viewer));
                }
            }
            JsonObject page = new JsonObject();
            page.add("statuses", page(call, found, 10));
            return Call.ok(page);
        });
        // The users one follows or is followed by, the newest relation first.
        backend.on("GET", "/v1.5/zy/search/follow_search.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            String word = call.need("key").trim();
            List<Integer> related = new ArrayList<>();
            List<JsonObject> follows = new ArrayList<>(store.rows("follows"));
            Collections.reverse(follows);
            for (JsonObject follow : follows) {
                int from = follow.get("from").getAsInt();
                int to = follow.get("to").getAsInt();
                int other = from == me ? to : to == me ? from : 0;
                if (other != 0 && !related.contains(other)) {
                    related.add(other);
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (int id : related) {
                JsonObject user = store.row("users", id);
                if (user != null && (holds(user, word, "name") || holds(user.getAsJsonObject("company"), word, "name"))) {
                    found.add(AccountRoutes.mini(store, user, me));
                }
            }
            JsonObject page = new JsonObject();
            page.add("users", page(call, found, 10));
            return Call.ok(page);
        });
        // Jobs, the newest first. An empty filter takes all; salaryFrom -1 asks for the jobs whose
        // salary is negotiable, salaryTo -2 for no upper bound.
        backend.on("GET", "/v1.5/zy/search/opportunity/search.json", call -> {
            String word = call.param("keyword") == null ? "" : call.param("keyword").trim();
            String city = call.param("city") == null ? "" : call.param("city");
            String workYear = call.param("workYear") == null ? "" : call.param("workYear");
            long salaryFrom = call.intParam("salaryFrom", 0);
            long salaryTo = call.intParam("salaryTo", 0);
            List<JsonObject> jobs = new ArrayList<>(store.rows("jobs"));
            jobs.sort((a, b) -> Long.compare(number(b, "created_at"), number(a, "created_at")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : jobs) {
                if (holds(job, word, "name", "companyName", "description")
                        && (city.isEmpty() || job.has("city") && job.get("city").getAsString().startsWith(city))
                        && (workYear.isEmpty() || job.has("workYear") && job.get("workYear").getAsString().equals(workYear))
                        && paysWithin(job, salaryFrom, salaryTo)) {
                    found.add(JobRoutes.answer(job));
                }
            }
            JsonObject page = new JsonObject();
            page.add("jobs", page(call, found, 20));
            return Call.ok(page);
        });
    }

    private static int viewer(Store store, Call call) {
        JsonObject user = store.user(call);
        return user == null ? 0 : user.get("id").getAsInt();
    }

    /** True when the word is empty or one of the row's fields holds it. */
    private static boolean holds(JsonObject row, String word, String... fields) {
        if (word.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (row != null && row.has(field) && row.get(field).isJsonPrimitive() && row.get(field).getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static long number(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsLong() : 0;
    }

    /** Whether the job's salary range meets the asked one (both 0: any). */
    private static boolean paysWithin(JsonObject job, long from, long to) {
        if (from == 0 && to == 0) {
            return true;
        }
        long jobFrom = number(job, "salaryFrom");
        long jobTo = number(job, "salaryTo");
        if (from == -1 || jobFrom == -1) {
            return from == jobFrom;
        }
        long jobHighest = jobTo == -2 ? Long.MAX_VALUE : jobTo;
        long highest = to == -2 ? Long.MAX_VALUE : to;
        return jobFrom <= highest && jobHighest >= from;
    }

    private static JsonArray page(Call call, List<JsonObject> rows, int defaultSize) {
        JsonArray page = new JsonArray();
        for (JsonElement row : call.page(rows, defaultSize)) {
            page.add(row);
        }
        return page;
    }
}
