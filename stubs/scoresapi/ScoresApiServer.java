package scoresapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's scores, fixtures and news API, which can't be had here. It serves every
 * endpoint the app calls on 127.0.0.1 and computes each answer from the request and the small data
 * set in data.txt: fixtures and scores by date (the days around the server's own today), live
 * minutes, events, line-ups and statistics of a match, head-to-head meetings, league tables and
 * player rankings from the results, news posts made from the finished matches, the release and
 * announcement record, and plain placeholder images.
 */
public class ScoresApiServer {
    /** The key the app passes to CryptLib for the fixture feed. */
    static final String FIXTURE_KEY = "YOUR_DECRYPTION_KEY";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Map<String, String[]> leagues = new LinkedHashMap<>();
    final Map<String, String[]> teams = new LinkedHashMap<>();
    /** team_id:number to team_id, number, name, nationality, birthdate, height_cm, weight_kg. */
    public final Map<String, String[]> players = new LinkedHashMap<>();
    final Map<String, String> referees = new HashMap<>();
    final List<Match> matches = new ArrayList<>();
    /** version_code, version_text, link, title, text, announce, web_url, web_message, force, grace. */
    public String[] release;
    private final HttpServer server;

    static class Match {
        String id, league, kickoff, home, away, status, referee;
        int day, minute;
        List<String[]> events = new ArrayList<>();

        boolean played() {
            return status.equals("FT") || status.equals("LIVE") || status.equals("HT");
        }
    }

    public static ScoresApiServer start(int port) throws IOException {
        return new ScoresApiServer(port);
    }

    private ScoresApiServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void load() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                ScoresApiServer.class.getResourceAsStream("data.txt"), StandardCharsets.UTF_8));
        Match last = null;
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.substring(2).split("\\|");
            switch (line.charAt(0)) {
                case 'L': leagues.put(f[0], f); break;
                case 'T': teams.put(f[0], f); break;
                case 'P': players.put(f[0] + ":" + f[1], f); break;
                case 'R': referees.put(f[0], f[1]); break;
                case 'N': release = f; break;
                case 'M':
                    last = new Match();
                    last.id = f[0]; last.league = f[1]; last.day = Integer.parseInt(f[2]); last.kickoff = f[3];
                    last.home = f[4]; last.away = f[5]; last.status = f[6]; last.minute = Integer.parseInt(f[7]);
                    last.referee = f[8];
                    matches.add(last);
                    break;
                case 'E':
                    for (String event : f[1].split(";")) last.events.add(event.split(" "));
                    break;
            }
        }
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] parts = path.split("/");
        Object json;
        if (path.equals("/v1.0/score")) json = scores(q.get("date"));
        else if (path.startsWith("/hash/fixture/")) {
            String plain = fixtures(parts[3]);
            text(exchange, plain == null ? "<nodata/>" : encrypt(plain, FIXTURE_KEY));
            return;
        } else if (path.equals("/v1.0/live")) json = live();
        else if (path.equals("/v1.0/livescore")) json = matchDetails(match(q.get("id")));
        else if (path.equals("/v1.0/events")) json = events(match(q.get("id")));
        else if (path.startsWith("/hash/h2h/")) {
            json = headToHead(match(parts[3].replace(".json", "")));
            if (json == null) {
                send(exchange, 404, "text/plain", "404".getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.equals("/v1.0/prioLeague-android")) json = leagueList();
        else if (path.equals("/v1.0/standing")) json = standing(q.get("lid"));
        else if (path.startsWith("/json/")) json = ranking(parts[2], parts[4].replace(".json", ""), parts[3]);
        else if (path.equals("/feeds/posts/default")) json = feed(host, intOf(q.get("start-index"), 1), intOf(q.get("max-results"), 25));
        else if (path.startsWith("/feeds/posts/default/")) json = post(host, match(parts[4]));
        else if (path.equals("/v/v")) json = obj("version_code", release[0], "version_text", release[1]);
        else if (path.equals("/v/a")) {
            text(exchange, String.join(",", release[0], release[2], release[3], release[4], release[5], release[6], release[7], release[8], release[9]));
            return;
        } else if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", image(path));
            return;
        } else {
            send(exchange, 404, "text/plain", "404".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", body);
    }

    // ---- fixtures and scores

    long kickoff(Match m) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, m.day);
        String[] hm = m.kickoff.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    String date(Match m) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(kickoff(m) * 1000);
    }

    /** Goals of home and away, counted from the goal events (an own goal counts for the other side). */
    int[] score(Match m) {
        int[] goals = new int[2];
        for (String[] e : m.events) {
            int side = e[2].equals("h") ? 0 : 1;
            if (e[1].equals("goal") || e[1].equals("penalty")) goals[side]++;
            else if (e[1].equals("own-goal")) goals[1 - side]++;
        }
        return goals;
    }

    List<Object> scores(String date) {
        List<Object> list = new ArrayList<>();
        for (Match m : matches) {
            if (!date(m).equals(date)) continue;
            int[] g = score(m);
            list.add(obj("mid", m.id, "hid", m.home, "aid", m.away, "hg", g[0], "ag", g[1], "status", m.status, "ts", kickoff(m)));
        }
        return list;
    }

    /** The fixtures of a date grouped by league, or null when the date has none. */
    String fixtures(String date) {
        List<Object> groups = new ArrayList<>();
        for (String[] l : leagues.values()) {
            List<Object> children = new ArrayList<>();
            for (Match m : matches) {
                if (!m.league.equals(l[0]) || !date(m).equals(date)) continue;
                String[] h = teams.get(m.home), a = teams.get(m.away);
                children.add(obj("m_id", m.id, "h_id", m.home, "h_en", h[2], "h_mm", h[3],
                        "a_id", m.away, "a_en", a[2], "a_mm", a[3], "ts", kickoff(m)));
            }
            if (!children.isEmpty()) {
                groups.add(obj("title", l[2] + "|" + l[3] + "|" + l[4] + "|" + l[5] + "|" + l[6], "child", children));
            }
        }
        return groups.isEmpty() ? null : GSON.toJson(groups);
    }

    List<Object> live() {
        List<Object> list = new ArrayList<>();
        for (Match m : matches) {
            if (m.day != 0 || !m.played()) continue;
            int[] g = score(m);
            list.add(obj("mid", m.id, "hg", String.valueOf(g[0]), "ag", String.valueOf(g[1]),
                    "min", String.valueOf(m.minute), "status", m.status));
        }
        return list;
    }

    // ---- one match

    Match match(String id) {
        for (Match m : matches) if (m.id.equals(id)) return m;
        throw new IllegalArgumentException("no match " + id);
    }

    String teamOf(Match m, String side) {
        return side.equals("h") ? m.home : m.away;
    }

    String playerId(String team, String number) {
        return team + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(number));
    }

    String playerName(String team, String number) {
        return players.get(team + ":" + number)[2];
    }

    Map<String, Object> events(Match m) {
        List<Object> list = new ArrayList<>();
        int[] g = new int[2];
        int n = 0;
        for (String[] e : m.events) {
            String team = teamOf(m, e[2]);
            int side = e[2].equals("h") ? 0 : 1;
            if (e[1].equals("goal") || e[1].equals("penalty")) g[side]++;
            else if (e[1].equals("own-goal")) g[1 - side]++;
            boolean related = e.length > 4;
            list.add(obj("id", Long.parseLong(m.id) * 100 + n++, "fixture_id", Integer.parseInt(m.id),
                    "team_id", Integer.parseInt(team), "player_id", Integer.parseInt(playerId(team, e[3])),
                    "related_player_id", related ? Integer.parseInt(playerId(team, e[4])) : null,
                    "player_name", playerName(team, e[3]), "related_player_name", related ? playerName(team, e[4]) : null,
                    "minute", e[0], "extra_minute", null, "type", e[1], "result", g[0] + "-" + g[1],
                    "reason", null, "injuried", null));
        }
        return obj("data", list(obj("data", list)));
    }

    /** Goals, assists and cards of one player in one match. */
    Map<String, Object> playerStats(Match m, String side, String number) {
        int scored = 0, assists = 0, yellow = 0, red = 0;
        for (String[] e : m.events) {
            if (!e[2].equals(side)) continue;
            if (e[3].equals(number)) {
                if (e[1].equals("goal") || e[1].equals("penalty")) scored++;
                if (e[1].equals("yellowcard")) yellow++;
                if (e[1].equals("redcard") || e[1].equals("yellowred")) red++;
            }
            if (e[1].equals("goal") && e.length > 4 && e[4].equals(number)) assists++;
        }
        int[] g = score(m);
        return obj("goals", obj("scored", scored, "assists", assists, "conceded", side.equals("h") ? g[1] : g[0]),
                "cards", obj("yellowcards", yellow, "redcards", red),
                "fouls", obj("committed", "0", "drawn", "0"), "shots", obj("shots_total", "0", "shots_on_goal", "0"));
    }

    Map<String, Object> linePlayer(Match m, String side, int number) {
        String team = teamOf(m, side), n = String.valueOf(number);
        String position = number == 1 || number == 12 ? "G" : number <= 5 ? "D" : number <= 9 || number == 13 ? "M" : "F";
        return obj("team_id", Integer.parseInt(team), "player_id", Integer.parseInt(playerId(team, n)),
                "player_name", playerName(team, n), "number", number, "position", position,
                "formation_position", number <= 11 ? number : null, "captain", number == 6,
                "fixture_id", m.id, "stats", playerStats(m, side, n));
    }

    Map<String, Object> coach(String team) {
        String[] t = teams.get(team);
        String[] name = t[4].split(" ");
        return obj("data", obj("coach_id", Integer.parseInt(team) + 800, "fullname", t[4], "firstname", name[0],
                "lastname", name[1], "common_name", t[4], "team_id", team, "nationality", leagues.get(t[1])[2]));
    }

    Map<String, Object> matchDetails(Match m) {
        if (!m.played()) return obj();
        List<Object> lineup = new ArrayList<>(), bench = new ArrayList<>();
        for (String side : new String[]{"h", "a"}) {
            for (int n = 1; n <= 14; n++) (n <= 11 ? lineup : bench).add(linePlayer(m, side, n));
        }
        String referee = referees.get(m.referee);
        return obj("lineup", obj("data", lineup), "bench", obj("data", bench),
                "formations", obj("localteam_formation", "4-4-2", "visitorteam_formation", "4-4-2"),
                "localCoach", coach(m.home), "visitorCoach", coach(m.away),
                "referee", obj("data", obj("id", Integer.parseInt(m.referee), "common_name", referee, "fullname", referee,
                        "firstname", referee.split(" ")[0], "lastname", referee.split(" ")[1])),
                "stats", obj("data", list(teamStats(m, 0), teamStats(m, 1))));
    }

    /** One side's match statistics: cards and substitutions counted from the events, the rest derived from the match. */
    Map<String, Object> teamStats(Match m, int side) {
        int seed = Integer.parseInt(m.id) + side * 7;
        int[] g = score(m);
        int yellow = 0, red = 0, subs = 0;
        for (String[] e : m.events) {
            if ((e[2].equals("h") ? 0 : 1) != side) continue;
            if (e[1].equals("yellowcard")) yellow++;
            if (e[1].equals("redcard") || e[1].equals("yellowred")) red++;
            if (e[1].equals("substitution")) subs++;
        }
        int homePossession = 40 + Integer.parseInt(m.id) % 21;
        int possession = side == 0 ? homePossession : 100 - homePossession;
        int onGoal = g[side] + seed % 4, offGoal = 3 + seed % 5, blocked = seed % 3;
        int total = onGoal + offGoal + blocked, passes = 250 + possession * 6, accurate = passes * 4 / 5;
        int otherOnGoal = g[1 - side] + (Integer.parseInt(m.id) + (1 - side) * 7) % 4;
        return obj("team_id", side == 0 ? m.home : m.away, "fixture_id", m.id, "possessiontime", String.valueOf(possession),
                "shots", obj("total", s(total), "ongoal", s(onGoal), "offgoal", s(offGoal), "blocked", s(blocked),
                        "insidebox", s(onGoal + blocked), "outsidebox", s(offGoal)),
                "passes", obj("total", s(passes), "accurate", s(accurate), "percentage", s(accurate * 100 / passes)),
                "attacks", obj("attacks", s(60 + possession), "dangerous_attacks", s(20 + possession / 2)),
                "fouls", s(8 + seed % 7), "corners", s(2 + seed % 6), "offsides", s(seed % 4),
                "saves", s(otherOnGoal - g[1 - side]), "substitutions", s(subs), "goal_kick", s(5 + seed % 5),
                "free_kick", s(10 + seed % 6), "ball_safe", s(seed % 5), "throw_in", s(15 + seed % 8),
                "goal_attempts", s(total), "yellowcards", s(yellow), "redcards", s(red));
    }

    /** The other finished meetings of the match's two teams, newest first; null when there are none. */
    List<Object> headToHead(Match match) {
        List<Object> rows = new ArrayList<>();
        List<Match> meetings = new ArrayList<>();
        for (Match m : matches) {
            boolean same = m.home.equals(match.home) && m.away.equals(match.away)
                    || m.home.equals(match.away) && m.away.equals(match.home);
            if (same && m != match && m.status.equals("FT")) meetings.add(m);
        }
        if (meetings.isEmpty()) return null;
        meetings.sort(Comparator.comparingInt(m -> -m.day));
        for (Match m : meetings) {
            String[] h = teams.get(m.home), a = teams.get(m.away);
            int[] g = score(m);
            rows.add(obj("hid", Integer.parseInt(m.home), "aid", Integer.parseInt(m.away), "h_en", h[2], "aen", a[2],
                    "hmm", h[3], "amm", a[3], "hg", g[0], "ag", g[1], "time", kickoff(m)));
        }
        return list(obj("title", "Head to head|ထိပ်တိုက်တွေ့ဆုံမှု", "data", rows));
    }

    // ---- leagues

    List<Object> leagueList() {
        List<Object> list = new ArrayList<>();
        for (String[] l : leagues.values()) {
            list.add(obj("spm_id", l[0], "sid", l[1], "country", l[2], "len", l[3], "lmm", l[5], "flag", l[6]));
        }
        return list;
    }

    /** The league table from the finished matches: points, then goal difference, then goals for. */
    List<Object> standing(String league) {
        Map<String, int[]> rows = new LinkedHashMap<>(); // mp w d l f a
        for (String[] t : teams.values()) if (t[1].equals(league)) rows.put(t[0], new int[6]);
        for (Match m : matches) {
            if (!m.league.equals(league) || !m.status.equals("FT")) continue;
            int[] g = score(m), h = rows.get(m.home), a = rows.get(m.away);
            h[0]++; a[0]++;
            h[4] += g[0]; h[5] += g[1]; a[4] += g[1]; a[5] += g[0];
            if (g[0] > g[1]) { h[1]++; a[3]++; } else if (g[0] < g[1]) { a[1]++; h[3]++; } else { h[2]++; a[2]++; }
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -(e.getValue()[1] * 3 + e.getValue()[2]))
                .thenComparingInt(e -> -(e.getValue()[4] - e.getValue()[5])).thenComparingInt(e -> -e.getValue()[4]));
        List<Object> table = new ArrayList<>();
        int pos = 1;
        for (Map.Entry<String, int[]> e : sorted) {
            int[] r = e.getValue();
            String[] t = teams.get(e.getKey());
            table.add(obj("pos", s(pos++), "tid", t[0], "tem", t[2], "tmm", t[3], "mp", s(r[0]), "w", s(r[1]), "d", s(r[2]),
                    "l", s(r[3]), "f", s(r[4]), "a", s(r[5]), "gd", s(r[4] - r[5]), "p", s(r[1] * 3 + r[2]), "rf", ""));
        }
        return list(obj("standing", table));
    }

    /** Scorers ("goal"), assists ("assist") or cards ("card") of a league's played matches, best first. */
    Map<String, Object> ranking(String kind, String league, String season) {
        if (!leagues.containsKey(league) || !leagues.get(league)[1].equals(season)) return obj("data", list());
        Map<String, int[]> counts = new HashMap<>(); // goals penalties assists yellow red
        for (Match m : matches) {
            if (!m.league.equals(league) || !m.played()) continue;
            for (String[] e : m.events) {
                String team = teamOf(m, e[2]);
                int[] c = counts.computeIfAbsent(team + ":" + e[3], k -> new int[5]);
                if (e[1].equals("goal") || e[1].equals("penalty")) c[0]++;
                if (e[1].equals("penalty")) c[1]++;
                if (e[1].equals("goal") && e.length > 4) counts.computeIfAbsent(team + ":" + e[4], k -> new int[5])[2]++;
                if (e[1].equals("yellowcard")) c[3]++;
                if (e[1].equals("redcard") || e[1].equals("yellowred")) c[4]++;
            }
        }
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>();
        for (Map.Entry<String, int[]> e : counts.entrySet()) if (value(kind, e.getValue()) > 0) ranked.add(e);
        ranked.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -value(kind, e.getValue())).thenComparing(Map.Entry::getKey));
        List<Object> data = new ArrayList<>();
        int position = 1;
        for (Map.Entry<String, int[]> e : ranked) {
            String[] p = players.get(e.getKey()), t = teams.get(p[0]);
            int[] c = e.getValue();
            String[] name = p[2].split(" ");
            Map<String, Object> row = obj("position", s(position++),
                    "player", obj("data", obj("player_id", playerId(p[0], p[1]), "team_id", p[0], "fullname", p[2],
                            "common_name", p[2], "firstname", name[0], "lastname", name[1], "nationality", p[3],
                            "birthcountry", p[3], "birthplace", p[3], "birthdate", p[4], "height", p[5] + " cm", "weight", p[6] + " kg")),
                    "team", obj("data", obj("id", t[0], "name", t[2], "short_code", t[2].substring(0, 3).toUpperCase(Locale.ENGLISH),
                            "country_id", t[1], "national_team", false)));
            if (kind.equals("goal")) { row.put("goals", s(c[0])); row.put("penalty_goals", s(c[1])); }
            if (kind.equals("assist")) row.put("assists", s(c[2]));
            if (kind.equals("card")) { row.put("yellowcards", s(c[3])); row.put("redcards", s(c[4])); }
            data.add(row);
        }
        return obj("data", data);
    }

    static int value(String kind, int[] c) {
        return kind.equals("goal") ? c[0] : kind.equals("assist") ? c[2] : c[3] + c[4];
    }

    // ---- news: a report of each finished match, newest first

    List<Match> reports() {
        List<Match> list = new ArrayList<>();
        for (Match m : matches) if (m.status.equals("FT")) list.add(m);
        list.sort(Comparator.comparingLong(m -> -kickoff(m)));
        return list;
    }

    String headline(Match m) {
        int[] g = score(m);
        return teams.get(m.home)[2] + " " + g[0] + " - " + g[1] + " " + teams.get(m.away)[2];
    }

    String updated(Match m) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000", Locale.ENGLISH).format((kickoff(m) + 7200) * 1000);
    }

    Map<String, Object> feed(String host, int start, int max) {
        List<Match> all = reports();
        List<Object> entries = new ArrayList<>();
        for (int i = start - 1; i >= 0 && i < all.size() && i < start - 1 + max; i++) {
            Match m = all.get(i);
            entries.add(obj("title", obj("$t", headline(m)), "updated", obj("$t", updated(m)),
                    "summary", obj("$t", headline(m)), "category", list(obj("term", leagues.get(m.league)[3])),
                    "link", list(obj("rel", "replies", "href", host + "/feeds/" + m.id + "/comments/default"),
                            obj("rel", "self", "href", host + "/feeds/posts/default/" + m.id)),
                    "media$thumbnail", obj("url", host + "/img/news/" + m.id + ".png")));
        }
        return obj("feed", entries.isEmpty() ? obj() : obj("entry", entries));
    }

    Map<String, Object> post(String host, Match m) {
        StringBuilder body = new StringBuilder(headline(m) + ".");
        for (String[] e : m.events) {
            if (e[1].equals("goal") || e[1].equals("penalty") || e[1].equals("own-goal")) {
                body.append("<br/>").append(e[0]).append("' ").append(playerName(teamOf(m, e[2]), e[3]))
                        .append(e[1].equals("goal") ? "" : " (" + e[1] + ")");
            }
        }
        String content = "<div><a href=\"" + host + "/img/news/" + m.id + ".png\"><img src=\"" + host + "/img/news/"
                + m.id + ".png\"/></a>" + body + "</div>";
        return obj("entry", obj("title", obj("$t", headline(m)), "updated", obj("$t", updated(m)), "content", obj("$t", content)));
    }

    // ---- helpers

    /** A plain square placeholder, its colour taken from the address. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Base64 of a random 16-byte IV followed by AES/CBC/PKCS5Padding, keyed with SHA-256 of the key. */
    static String encrypt(String plain, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + data.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(data, 0, all, 16, data.length);
        return Base64.getEncoder().encodeToString(all);
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) list.add(item);
        return list;
    }

    static String s(int n) {
        return String.valueOf(n);
    }

    static int intOf(String text, int fallback) {
        return text == null ? fallback : Integer.parseInt(text);
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static void text(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
