// Stand-in for the app's REST server: a small local HTTP server (JDK com.sun.net.httpserver) that answers
// the endpoints the app calls from the data in data.json, and serves the placeholder files that data names.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {

    private enum Auth { NONE, APP, DOCTOR }

    private static final class Route {
        final Auth auth;
        final String refusal;
        final Function<Map<String, String>, Object> handler;

        Route(Auth auth, String refusal, Function<Map<String, String>, Object> handler) {
            this.auth = auth;
            this.refusal = refusal;
            this.handler = handler;
        }
    }

    private static final String STARTED = "server.StubServer.url";
    private static String url;
    private static boolean verbose;

    private final Api api;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(Api api) {
        this.api = api;
        // A. bootstrap and app login
        add("POST", "Userlogin/OpenApp", Auth.NONE, null, api::openApp);
        add("GET", "DashboardDatas/getAppVersion", Auth.APP, "{'success':false}", api::appVersion);
        add("POST", "Userlogin/Login", Auth.NONE, null, api::login);
        // B. dropdowns
        add("GET", "GetStateApi/GetStates", Auth.APP, "{'success':false,'states':[]}", api::states);
        add("GET", "District/GetDistricts", Auth.APP, "{'success':false,'states':[]}", api::districts);
        add("GET", "FeedBack/GetBlockDroupDown", Auth.APP, "{'success':false,'Blocklists':[]}", api::blocks);
        add("GET", "FeedBack/GetPanchayatTownDroupdown", Auth.APP, "{'success':false,'PanchayatTownlists':[]}", api::panchayatTowns);
        add("GET", "FeedBack/GetVillageDroupdown", Auth.APP, "{'success':false,'VillagelistS':[]}", api::villages);
        add("POST", "Hospital/Hospital_GradeForDropdown", Auth.APP, "{'success':false,'hospital':[]}", api::grades);
        add("GET", "Hospital/GetHospitalFacilityForDropdown", Auth.APP, "{'success':false,'Facilitylists':[]}", api::facilityTypes);
        add("GET", "Hospital/GetHospitalServiceTypeForDropdown", Auth.APP, "{'success':false,'Facilitylists':[]}", api::serviceTypes);
        add("GET", "Hospital/GetDoctorSpicilityList", Auth.APP, "{'success':false,'SpicilityDocteorlist':[]}", api::specialities);
        // C. hospital and doctor search
        add("POST", "Hospital/getActiveHospitalList", Auth.APP, "{'success':false,'Hospitals':[]}", api::activeHospitals);
        add("GET", "Hospital/GetHospitalDetails", Auth.APP, "{'success':false}", api::hospitalDetails);
        add("GET", "Hospital/GetHospitalLatLongByHospitalCode", Auth.APP, "{'success':false}", api::hospitalLatLong);
        add("GET", "Hospital/GetNearestHospitalIsactive", Auth.APP, "{'success':false}", api::nearestActive);
        add("GET", "Hospital/GetNearestHospitalBylocation", Auth.APP, "{'success':false,'nearesthospitallists':[]}", api::nearby);
        add("POST", "Hospital/getHospitalFacilityDetails", Auth.APP, "{'success':false,'hospital_facility_details':[]}", api::facilityDetails);
        add("POST", "Hospital/getHospitalServiceDetailsList", Auth.APP, "{'success':false,'hospital_Service_details':[]}", api::serviceDetails);
        add("POST", "Hospital/getDoctorList", Auth.APP, "{'success':false,'Doctorlists':[]}", api::doctorList);
        add("GET", "Hospital/getHospitalRegistrationStatus", Auth.APP, "{'success':false}", api::hospitalRegStatus);
        // D. card and URN
        add("GET", "CardStatus/getEnrollmentVerificationStatus", Auth.APP, "{'success':false,'urn_verify_status':[]}", api::urnVerify);
        add("GET", "CardStatus/getSwasthasathiCardBalance", Auth.APP, "{'success':false,'Balance':''}", api::cardBalance);
        // E. feedback
        add("GET", "FeedBack/GetCAPTCHA", Auth.APP, "{'success':false,'CAPTCHA':''}", api::captcha);
        add("POST", "FeedBack/SaveFedback", Auth.APP, "{'success':false}", api::saveFeedback);
        add("GET", "FeedBack/GetFeedback", Auth.APP, "{'success':false,'Fedback':[]}", api::feedback);
        // F. information
        add("GET", "DashboardDatas/getDashboardDatas", Auth.APP, "{'success':false,'dash_data':[]}", api::dashboard);
        add("GET", "DashboardDatas/getAboutSchemes", Auth.APP, "{'success':false,'AboutSchemesdatas':[]}", api::aboutSchemes);
        add("GET", "DashboardDatas/getKeyFunctionarie", Auth.APP, "{'success':false,'KeyFunctionariedatas':[]}", api::keyFunctionaries);
        add("GET", "DashboardDatas/getMissionVission", Auth.APP, "{'success':false,'MissionVisions':[]}", api::missionVision);
        add("GET", "Notice/GetNotice", Auth.APP, "{'success':false,'notice':[]}", api::notices);
        add("GET", "RTI/getRTI", Auth.APP, "{'success':false,'rti_data':[]}", api::rti);
        add("GET", "FAQ/getFAQs", Auth.APP, "{'success':false,'FAQs':[]}", api::faqs);
        add("GET", "GallaryImages/getGallaryImages", Auth.APP, "[]", api::galleryImages);
        add("GET", "GallaryImages/getGallaryVideo", Auth.APP, "{'success':false,'GallaryImage':[]}", api::galleryVideos);
        add("GET", "DashboardDatas/getTPA_ISA_list", Auth.APP, "{'success':false,'ICAList':[]}", api::tpaList);
        add("GET", "OurTeam/getContactType", Auth.APP, "{'success':false,'ContactType':[]}", api::contactTypes);
        add("GET", "OurTeam/getuserlistbyDepartment", Auth.APP, "{'success':false,'userlistby':[]}", api::usersByDepartment);
        // G. packages
        add("GET", "PackageDetail/PackageMasterDropdown", Auth.APP, "{'success':false,'PackageMaster':[]}", api::packageMaster);
        add("POST", "PackageDetail/getPackageList", Auth.APP, "{'success':false,'packageDetailslist':[]}", api::packageList);
        // H. hospital accounts
        add("POST", "HospitalAccountInformation/AccountInformationLogin", Auth.NONE, null, api::accountsLogin);
        add("POST", "HospitalAccountInformation/HospitalbasicInformation", Auth.APP, "{'Status':'failure'}", api::basicInfo);
        add("POST", "HospitalAccountInformation/Total_Preauthorization", Auth.APP, "{'Status':'failure','Data':[]}", api::preauth);
        add("POST", "HospitalAccountInformation/ClaimStatus_AllDISTRICT_new", Auth.APP,
                "{'Status':'failure','ClaimStatusListForSelectedPeriod':[]}", api::claims);
        add("POST", "HospitalAccountInformation/GrievanceRegistered", Auth.APP, "{'Status':'failure'}", api::grievances);
        add("POST", "HospitalAccountInformation/TriggerRaised", Auth.APP, "{'Status':'failure'}", api::triggers);
        // I. doctor portal
        add("POST", "Userlogin/DoctorLogin", Auth.NONE, null, api::doctorLogin);
        add("GET", "HospitalDoctor/GetDoctorRegistrationLUMbApp", Auth.APP, "{'success':false}", api::doctorLookups);
        add("POST", "HospitalDoctor/GetDoctorAadhaarOrMCIRegOrMobileOrEmailValidationMbApp", Auth.APP,
                "{'success':false,'statusCode':401}", api::validateDoctor);
        add("POST", "HospitalDoctor/DoctorRegistrationMbApp", Auth.APP, "{'success':false,'statusCode':401}", api::registerDoctor);
        add("GET", "HospitalDoctor/GetDoctorProfileMbApp", Auth.DOCTOR, "{'success':false}", api::doctorProfile);
        add("POST", "HospitalDoctor/UpdateDoctorRegistrationMbApp", Auth.DOCTOR, "{'success':false}", api::updateDoctor);
        add("GET", "HospitalDoctor/GetAllFinYearDoctorProfileMbApp", Auth.DOCTOR, "{'success':false,'FinYearDoctorProfile':[]}", api::finYears);
        add("GET", "HospitalDoctor/GetDoctorWiseHospitalCasePerformanceMbApp", Auth.DOCTOR,
                "{'success':false,'HospitalCasePerformance':[]}", api::performance);
        add("GET", "HospitalDoctor/GetHospitalAttachedMbApp", Auth.DOCTOR, "{'success':false,'ProfileHospitalAttached':[]}", api::attached);
        add("POST", "HospitalDoctor/AddHospitalAttachedMbApp", Auth.DOCTOR, "{'success':false,'statusCode':'401'}", api::addAttached);
        add("POST", "HospitalDoctor/RemoveHospitalAttachedMbApp", Auth.DOCTOR, "{'success':false,'statusCode':'401'}", api::removeAttached);
    }

    private void add(String method, String path, Auth auth, String refusal, Function<Map<String, String>, Object> handler) {
        routes.put(method + " " + path, new Route(auth, refusal, handler));
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 and a free port; returns the api base URL. A server started
     * from another class loader (e.g. an earlier Robolectric sandbox) is reused, so all callers share one state.
     */
    public static synchronized String start() {
        if (url == null) {
            url = System.getProperty(STARTED);
        }
        if (url == null) {
            url = launch(0);
        }
        System.setProperty("swasthyasathi.url", url);
        System.setProperty("swasthyasathi.doc_url", url.substring(0, url.length() - "/api/".length()));
        return url;
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        synchronized (StubServer.class) {
            if (url == null) {
                url = launch(args.length > 0 ? Integer.parseInt(args[0]) : 0);
            }
        }
        System.out.println(url);
        Thread.currentThread().join();
    }

    private static String launch(int port) {
        JsonObject data;
        try (InputStream in = StubServer.class.getResourceAsStream("/server/data.json")) {
            if (in == null) {
                throw new IllegalStateException("/server/data.json is not on the classpath");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StubServer stub = new StubServer(new Api(data));
        HttpServer[] server = new HttpServer[1];
        RuntimeException[] failure = new RuntimeException[1];
        // Started from a daemon thread so the dispatcher thread is a daemon too and never keeps a test JVM alive.
        Thread starter = new Thread(() -> {
            try {
                server[0] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server[0].createContext("/", stub::handle);
                server[0].setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server[0].start();
            } catch (IOException e) {
                failure[0] = new IllegalStateException(e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        String base = "http://127.0.0.1:" + server[0].getAddress().getPort();
        System.setProperty("swasthyasathi.url", base + "/api/");
        System.setProperty("swasthyasathi.doc_url", base);
        System.setProperty(STARTED, base + "/api/");
        return base + "/api/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                serveFile(ex, method, path);
                return;
            }
            // -Dstub.fail=PATH:STATUS[,...] makes the server fail those api paths as a broken server does: with that HTTP
            // status, or with the connection dropped unanswered for status 0
            for (String rule : System.getProperty("stub.fail", "").split(",")) {
                if (!rule.isEmpty() && rule.substring(0, rule.lastIndexOf(':')).equals(path.substring(5))) {
                    int status = Integer.parseInt(rule.substring(rule.lastIndexOf(':') + 1));
                    if (status == 0) {
                        ex.close();
                    } else {
                        send(ex, status, "application/json; charset=utf-8", "{\"success\":false,\"message\":\"Server error\"}");
                    }
                    return;
                }
            }
            Route route = routes.get(method + " " + path.substring(5));
            if (route == null) {
                boolean otherMethod = routes.containsKey("GET " + path.substring(5)) || routes.containsKey("POST " + path.substring(5));
                send(ex, otherMethod ? 405 : 404, "application/json; charset=utf-8",
                        "{\"success\":false,\"message\":\"" + (otherMethod ? "Method not allowed" : "No such endpoint") + "\"}");
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String answer;
            synchronized (api) {
                String refused = refusal(route, ex.getRequestHeaders().getFirst("Authorization"), params);
                answer = refused != null ? refused : toJson(route.handler.apply(params));
            }
            send(ex, 200, "application/json; charset=utf-8", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"success\":false,\"message\":\"Server error\"}");
        }
    }

    /** Null when the call may proceed, else the endpoint's shape with success false (or Status failure) and a message. */
    private String refusal(Route route, String header, Map<String, String> params) {
        if (route.auth == Auth.NONE) {
            return null;
        }
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        String subject = api.tokenSubject(token);
        String message;
        if (subject == null) {
            message = "Authorization has been denied for this request.";
        } else if (route.auth == Auth.APP && subject.startsWith("app:")) {
            return null;
        } else if (route.auth == Auth.DOCTOR && subject.equals("doctor:" + params.getOrDefault("AadhaarNo", ""))) {
            return null;
        } else {
            message = "This token is not valid for this request.";
        }
        JsonElement shape = new JsonParser().parse(route.refusal);
        if (shape.isJsonObject()) {
            JsonObject o = shape.getAsJsonObject();
            o.addProperty(o.has("Status") ? "Message" : "message", message);
        }
        return gson.toJson(shape);
    }

    private String toJson(Object answer) {
        return answer instanceof String ? (String) answer : gson.toJson((JsonElement) answer);
    }

    private void serveFile(HttpExchange ex, String method, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        InputStream in = ("GET".equals(method) || "HEAD".equals(method)) && api.filePaths().contains(path)
                ? StubServer.class.getResourceAsStream("/server/files/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found");
            return;
        }
        byte[] bytes;
        try (InputStream file = in) {
            bytes = file.readAllBytes();
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            ex.close();
            if (verbose) {
                System.out.println(method + " " + path + " -> 200");
            }
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(key, value);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
