package backend;

/**
 * Stand-in backend: jobs — their detail, replies and the users recommended for them — super cards
 * and the requests made with them (applying, my applications, the recruit assistant).
 *
 * Table jobs, one row a job, holding the fields that the app's Job reads, and its poster:
 *   id; user_id (the poster, a users id; answers give it to the app as userId); name; companyName;
 *   city; field (level-2 industry code); positionEnum; country; province; salaryFrom, salaryTo
 *   (-1/0 negotiable, 0/to up to, from/-2 and above); workYear (DicExperiences id); diploma
 *   (DicEducationals id); welfare (labels joined by ","); description; hr_email; pics ([{id, url}]);
 *   type ("normal"; "spider" has no replies); source_type ("NORMAL", "LUCKY_MONEY", "OTHER_SITES");
 *   published_at (text shown); is_expired (boolean); expired_at (ms); red_info (object as
 *   ModelRedInfo reads it, set by the red-packet routes); status_id (the job's feed status in
 *   table statuses, whose comments, from_id = status_id, are the job's replies); created_at (ms
 *   since 1970). Leave out what a job lacks.
 * Table cards: a user's super card, the SuperCard fields (name, gender "m"/"f", location, birthday,
 *   degree, phone, email, declaration, bg_corp_name, bg_position_name, bg_content) and user_id.
 * Table job_requests: an application made with the card: job_id, jober_id (the poster), jobee_id
 *   (the applicant), job_corp_name, job_position_name, status ("requested", "viewed",
 *   "rejected"), source, created_at, replied_at (text "yyyy-MM-dd HH:mm").
 * Table job_comments: a reply to a job, asked for by its status (from_id): job_id, user_id, content, parent_id (the reply answered,
 *   or 0), created_at (text).
 */
final class JobRoutes {

    private JobRoutes() {
    }

    static void register(Backend backend) {
    }
}
