// Stand-in for the app's REST server: the endpoint handlers of server.StubServer, working on the data set
// loaded from data.json plus what the app posts (kept in memory for the life of the JVM).
// Not thread-safe by itself: StubServer calls it while holding its lock.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Api {

    private static final DateTimeFormatter PERIOD_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Set<String> files = new HashSet<>();
    private final JsonArray feedback;
    private final JsonArray doctors;

    Api(JsonObject data) {
        this.data = data;
        this.feedback = data.getAsJsonArray("feedback");
        this.doctors = data.getAsJsonArray("doctors");
        for (JsonObject n : list("notices")) {
            files.add(s(n, "notice_url").replace("~", ""));
        }
        for (JsonObject g : list("gallery")) {
            files.add(s(g, "gallaryimage_url"));
        }
        for (JsonObject v : list("videos")) {
            files.add(s(v, "videoUrl"));
        }
        for (JsonObject m : list("team")) {
            files.add(s(m, "Profile_Pic"));
        }
    }

    Set<String> filePaths() {
        return files;
    }

    String tokenSubject(String token) {
        return tokens.get(token);
    }

    private String issue(String subject) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), subject);
        return token.toString();
    }

    // ---------------------------------------------------------------- A. bootstrap and app login

    Object openApp(Map<String, String> p) {
        String macid = p(p, "macid");
        if (macid.isEmpty()) {
            return obj("success", false, "message", "macid is required", "Token", "");
        }
        return obj("success", true, "message", "", "Token", issue("app:device:" + macid));
    }

    Object appVersion(Map<String, String> p) {
        JsonObject version = data.getAsJsonObject("appVersion").deepCopy();
        // a new release is published by setting -Dstub.appversion=N
        version.addProperty("Appversion", System.getProperty("stub.appversion", s(version, "Appversion")));
        return obj("success", true, "message", "", "Appversion", version);
    }

    Object login(Map<String, String> p) {
        JsonObject user = find(list("users"), u -> s(u, "Username").equals(p(p, "Username")) && s(u, "Password").equals(p(p, "Password")));
        if (user == null) {
            return obj("success", false, "message", "Invalid username or password", "Token", "");
        }
        return obj("success", true, "message", "", "Token", issue("app:user:" + s(user, "Username")));
    }

    // ---------------------------------------------------------------- B. dropdowns

    Object states(Map<String, String> p) {
        return ok("states", data.get("states"));
    }

    Object districts(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : list("districts")) {
            rows.add(obj("DISTRICT_ID", s(d, "DISTRICT_ID"), "DISTRICT_NAME", s(d, "DISTRICT_NAME")));
        }
        return ok("states", rows);
    }

    Object blocks(Map<String, String> p) {
        JsonObject district = districtIn(p(p, "Statecode"), p(p, "Distictcode"));
        JsonArray rows = new JsonArray();
        for (JsonObject b : list("blocks")) {
            if (district != null && s(b, "DistrictCode").equals(s(district, "DISTRICT_ID"))) {
                rows.add(obj("BlockCode", s(b, "BlockCode"), "BlockName", s(b, "BlockName")));
            }
        }
        return district == null ? fail("District not found in the given state", "Blocklists", rows) : ok("Blocklists", rows);
    }

    Object panchayatTowns(Map<String, String> p) {
        JsonObject block = blockIn(p);
        JsonArray rows = new JsonArray();
        for (JsonObject t : list("panchayatTowns")) {
            if (block != null && s(t, "BlockCode").equals(s(block, "BlockCode"))) {
                rows.add(obj("PanchayatTownCode", s(t, "PanchayatTownCode"), "PanchayatTownName", s(t, "PanchayatTownName")));
            }
        }
        return block == null ? fail("Block not found in the given district", "PanchayatTownlists", rows) : ok("PanchayatTownlists", rows);
    }

    Object villages(Map<String, String> p) {
        JsonObject block = blockIn(p);
        String town = p(p, "PanchayatTownCode");
        JsonObject panchayat = block == null ? null
                : find(list("panchayatTowns"), t -> s(t, "PanchayatTownCode").equals(town) && s(t, "BlockCode").equals(s(block, "BlockCode")));
        JsonArray rows = new JsonArray();
        for (JsonObject v : list("villages")) {
            if (panchayat != null && s(v, "PanchayatTownCode").equals(town)) {
                rows.add(obj("VillageCode", s(v, "VillageCode"), "VillageName", s(v, "VillageName")));
            }
        }
        return panchayat == null ? fail("Panchayat/town not found in the given block", "VillagelistS", rows) : ok("VillagelistS", rows);
    }

    Object grades(Map<String, String> p) {
        return ok("hospital", data.get("grades"));
    }

    Object facilityTypes(Map<String, String> p) {
        return ok("Facilitylists", data.get("facilities"));
    }

    Object serviceTypes(Map<String, String> p) {
        return ok("Facilitylists", data.get("services"));
    }

    Object specialities(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("specialities")) {
            rows.add(obj("SpicilityOfTheDocteor", s.getAsString()));
        }
        return ok("SpicilityDocteorlist", rows);
    }

    // ---------------------------------------------------------------- C. hospital and doctor search

    Object activeHospitals(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : list("hospitals")) {
            if (h.get("active").getAsBoolean() && inArea(h, p(p, "state_code"), p(p, "district_code"), p(p, "hospitaltype"))
                    && matches(p(p, "hospitalgrade"), s(h, "gradeId"))) {
                JsonObject row = hospitalRow(h, found.size() + 1);
                row.addProperty("mhc_dongle_status", s(h, "dongles"));
                found.add(row);
            }
        }
        JsonObject out = paged(found, p, "Hospitals");
        out.addProperty("state_code", p(p, "state_code"));
        out.addProperty("district_code", p(p, "district_code"));
        out.addProperty("Hospital_type", p(p, "hospitaltype"));
        out.addProperty("hospital_grade", p(p, "hospitalgrade"));
        return out;
    }

    Object hospitalDetails(Map<String, String> p) {
        JsonObject h = hospital(p(p, "hospitalcode"));
        if (h == null) {
            return obj("success", false, "message", "Hospital not found", "states", null);
        }
        int attachedDoctors = 0;
        for (JsonObject d : doctorList()) {
            if (attachment(d, s(h, "code")) != null) {
                attachedDoctors++;
            }
        }
        JsonObject d = obj("Address1", s(h, "address1"), "Address2", s(h, "address2"), "CELicenceValidUpto", s(h, "ceValidUpto"),
                "CGHSAccreditedStatus", "No", "CategoryOfTheHospital", s(h, "category"), "DateOfApprovalByIC", s(h, "registrationDate"),
                "DateOfAwardOfGradationByEmpanellementCommitteeOfSNA", s(h, "registrationDate"), "DateOfForwardingByICForGradation", null,
                "DateOfIssueOfLoginIDBySNA", s(h, "registrationDate"), "DateOfOnlineApplication", s(h, "registrationDate"),
                "DistrictName", districtName(s(h, "districtCode")), "GeneralMedicineDental", null, "HospitalName", s(h, "name"),
                "HospitalType", s(h, "typeCode"), "LandPhoneNo", s(h, "landPhone"), "Latitude", s(h, "latitude"), "Longitude", s(h, "longitude"),
                "NABHAccredited", s(h, "nabh"), "NameAndContactNumberOfTheGrievanceRedressalOfficer", null,
                "NoOfInhouseAnaesthesist", "0", "NoOfInhouseDoctors", String.valueOf(attachedDoctors), "NoOfInhouseSpecialist", String.valueOf(attachedDoctors),
                "NoOfNurses", "0", "NoOfOtherStaff", "0", "NoOfParamedicalStaff", "0", "NoOfVisitingAnaesthetist", "0", "NoOfVisitingConsultant", "0",
                "OwnerAdministratorName", s(h, "owner"), "OwnershipStatus", s(h, "ownership"), "PinCodePostal", s(h, "pinCode"),
                "RSBYEmpanelmentStatus", "No", "RSBYHospitalCode", "", "RegisteredEMailId", s(h, "email"), "RegisteredMobileNo", s(h, "mobile"),
                "STDCode", s(h, "landPhone").contains("-") ? s(h, "landPhone").substring(0, s(h, "landPhone").indexOf('-')) : "",
                "SanctionedBedStrength", s(h, "bedCapacity"), "SpecialityServicesAvailable", s(h, "specialityServices"),
                "SpicalCodeProvidedbySNA", s(h, "code"), "StateName", stateName(s(h, "stateCode")),
                "SuperSpecialityServicesAvailable", s(h, "superSpecialityServices"), "WBHSAccreditedStatus", "No");
        return ok("states", d);
    }

    Object hospitalLatLong(Map<String, String> p) {
        JsonObject h = hospital(p(p, "HospitalCode"));
        if (h == null) {
            return obj("success", false, "message", "Hospital not found", "nearesthospitallists", null);
        }
        return ok("nearesthospitallists", obj("HospitalCode", s(h, "code"), "HospitalName", s(h, "name"),
                "NewLatitude", h.get("latitude").getAsDouble(), "NewLongitude", h.get("longitude").getAsDouble()));
    }

    Object nearestActive(Map<String, String> p) {
        boolean on = data.get("nearbyEnabled").getAsBoolean();
        return obj("success", on, "message", on ? "" : "Map is not enabled. Please contact admin.");
    }

    Object nearby(Map<String, String> p) {
        double lat;
        double lon;
        double km;
        try {
            lat = Double.parseDouble(p(p, "latitude"));
            lon = Double.parseDouble(p(p, "Longitude"));
            km = Double.parseDouble(p(p, "Distance"));
        } catch (NumberFormatException e) {
            return fail("latitude, Longitude and Distance (km) must be numbers", "nearesthospitallists", new JsonArray());
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject h : list("hospitals")) {
            if (h.get("active").getAsBoolean() && distanceKm(lat, lon, h.get("latitude").getAsDouble(), h.get("longitude").getAsDouble()) <= km) {
                near.add(h);
            }
        }
        near.sort(Comparator.comparingDouble(h -> distanceKm(lat, lon, h.get("latitude").getAsDouble(), h.get("longitude").getAsDouble())));
        JsonArray rows = new JsonArray();
        for (JsonObject h : near) {
            rows.add(hospitalRow(h, rows.size() + 1));
        }
        return ok("nearesthospitallists", rows);
    }

    Object facilityDetails(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : list("hospitals")) {
            if (h.get("active").getAsBoolean() && inArea(h, p(p, "state_code"), p(p, "district_code"), p(p, "hospitaltype"))
                    && (unset(p(p, "hospital_facility")) || contains(h.getAsJsonArray("facilities"), p(p, "hospital_facility")))) {
                JsonObject row = facilityRow(h, found.size() + 1);
                row.addProperty("contact", s(h, "landPhone") + "," + s(h, "mobile"));
                found.add(row);
            }
        }
        JsonObject out = paged(found, p, "hospital_facility_details");
        out.addProperty("state_code", p(p, "state_code"));
        out.addProperty("district_code", p(p, "district_code"));
        out.addProperty("Hospital_type", p(p, "hospitaltype"));
        out.addProperty("hospital_facility", p(p, "hospital_facility"));
        return out;
    }

    Object serviceDetails(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : list("hospitals")) {
            if (h.get("active").getAsBoolean() && inArea(h, p(p, "state_code"), p(p, "district_code"), p(p, "hospitaltype"))
                    && (unset(p(p, "ServiceType")) || contains(h.getAsJsonArray("services"), p(p, "ServiceType")))) {
                JsonObject row = facilityRow(h, found.size() + 1);
                row.addProperty("LandPhone", s(h, "landPhone"));
                row.addProperty("Mobile", s(h, "mobile"));
                found.add(row);
            }
        }
        JsonObject out = paged(found, p, "hospital_Service_details");
        out.addProperty("state_code", p(p, "state_code"));
        out.addProperty("district_code", p(p, "district_code"));
        out.addProperty("Hospital_type", p(p, "hospitaltype"));
        out.addProperty("ServiceType", p(p, "ServiceType"));
        return out;
    }

    Object doctorList(Map<String, String> p) {
        String name = p(p, "DOCTORNAME").toLowerCase(Locale.ROOT);
        String speciality = p(p, "SPICILITYOfTHEDOCTOR").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : doctorList()) {
            for (JsonObject a : list(d.getAsJsonArray("hospitals"))) {
                JsonObject h = hospital(s(a, "HospitalCode"));
                if (h == null || !h.get("active").getAsBoolean()
                        || !inArea(h, p(p, "state_code"), p(p, "district_code"), p(p, "hospitaltype"))
                        || !matches(p(p, "hospitalCode"), s(h, "code"))
                        || !fullName(d).toLowerCase(Locale.ROOT).contains(name)
                        || !s(d, "SpicilityOfTheDocteor").toLowerCase(Locale.ROOT).contains(speciality)) {
                    continue;
                }
                found.add(obj("DistrictCode", s(h, "districtCode"), "DoctorsName", "DR. " + fullName(d), "HospitalName", s(h, "name"),
                        "HospitalTypeCode", s(h, "typeCode"), "HospitalTypeName", typeName(s(h, "typeCode")), "Hospitalcode", s(h, "code"),
                        "Id", found.size() + 1, "MCIRegNo", s(d, "MCIRegNo"), "MobileNo", s(d, "MobileNo"),
                        "SpicilityOfTheDocteor", s(d, "SpicilityOfTheDocteor"), "districtName", districtName(s(h, "districtCode"))));
            }
        }
        JsonObject out = paged(found, p, "Doctorlists");
        out.addProperty("DOCTORNAME", p(p, "DOCTORNAME"));
        out.addProperty("HospitalCode", p(p, "hospitalCode"));
        out.addProperty("SPICILITYOfTHEDOCTOR", p(p, "SPICILITYOfTHEDOCTOR"));
        out.addProperty("Hospital_type", p(p, "hospitaltype"));
        out.addProperty("district_code", p(p, "district_code"));
        out.addProperty("state_code", p(p, "state_code"));
        return out;
    }

    Object hospitalRegStatus(Map<String, String> p) {
        String mobile = p(p, "mobileNO");
        JsonObject h = mobile.isEmpty() ? null : find(list("hospitals"), x -> s(x, "mobile").equals(mobile));
        if (h == null) {
            return obj("success", false, "message", "Hospital not registered", "Facilitylists", null);
        }
        return ok("Facilitylists", obj("Address1", s(h, "address1"), "Address2", s(h, "address2"), "ApprovedSnaStatus", s(h, "snaStatus"),
                "BadCapacity", s(h, "bedCapacity"), "CELicenceValidUpto", s(h, "ceValidUpto"), "DistrictCode", s(h, "districtCode"),
                "EmailId", s(h, "email"), "HospitalCode", s(h, "code"), "HospitalRegistrationNo", s(h, "registrationNo"),
                "HospitalTypecode", s(h, "typeCode"), "IC_TPA_ApproveStatus", s(h, "icTpaStatus"), "Id", list("hospitals").indexOf(h) + 1,
                "LandPhone", s(h, "landPhone"), "Mobile", s(h, "mobile"), "OwnnerName", s(h, "owner"), "PinCode", s(h, "pinCode"),
                "districtName", districtName(s(h, "districtCode")), "hospital_name", s(h, "name"), "type", typeName(s(h, "typeCode"))));
    }

    // ---------------------------------------------------------------- D. card and URN

    Object urnVerify(Map<String, String> p) {
        JsonObject urn = urn(p(p, "URN_Number"));
        JsonArray rows = new JsonArray();
        if (urn != null && matches(p(p, "district_code"), s(urn, "DistrictCode"))) {
            for (JsonObject m : list(urn.getAsJsonArray("members"))) {
                rows.add(obj("CARDSTATUS", s(m, "CARDSTATUS"), "DISTRICT", districtName(s(urn, "DistrictCode")),
                        "EMPLOYEECATEGORY", s(m, "EMPLOYEECATEGORY"), "GENDER", s(m, "GENDER"), "INSUREDNAME", s(m, "INSUREDNAME"),
                        "ISSUANCEDATETIME", s(m, "ISSUANCEDATETIME"), "MEMBERID", s(m, "MEMBERID"), "URN", s(urn, "URN")));
            }
        }
        return obj("success", true, "message", rows.size() == 0 ? "URN not valid" : "", "urn_verify_status", rows);
    }

    Object cardBalance(Map<String, String> p) {
        JsonObject urn = urn(p(p, "URN_Number"));
        if (urn == null) {
            return obj("success", false, "message", "URN not valid", "Balance", "");
        }
        return obj("success", true, "message", "", "Balance", s(urn, "Balance"));
    }

    // ---------------------------------------------------------------- E. feedback

    Object captcha(Map<String, String> p) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
        }
        captchas.add(text.toString());
        return obj("success", true, "message", "", "CAPTCHA", text.toString());
    }

    Object saveFeedback(Map<String, String> p) {
        JsonObject district = districtIn(p(p, "State"), p(p, "District"));
        String error = district == null ? "Select a state and district"
                : !p(p, "MobileNo").matches("\\d{10}") ? "Mobile number must have 10 digits"
                : p(p, "FullName").isEmpty() ? "Name is required"
                : p(p, "Question").isEmpty() ? "Feedback text is required"
                : !captchas.remove(p(p, "CAPTCHA")) ? "Captcha mismatched" : null;
        if (error != null) {
            return obj("success", false, "message", error);
        }
        int id = 0;
        for (JsonObject f : list(feedback)) {
            id = Math.max(id, f.get("Id").getAsInt());
        }
        feedback.add(obj("Id", id + 1, "State", p(p, "State"), "District", p(p, "District"), "FullName", p(p, "FullName"),
                "MobileNo", p(p, "MobileNo"), "CardNo", p(p, "CardNo"), "RationCardCategory", p(p, "RationCardCategory"),
                "RationCardCardNo", p(p, "RationCardCardNo"), "Question", p(p, "Question"), "BlockName", p(p, "BlockCode"),
                "PanchayatTownName", p(p, "PanchayatTownCode"), "VillageName", p(p, "wardno"),
                "DateOfSending", LocalDateTime.now().withNano(0).toString(), "Answer", null, "DateofReplay", null, "RESPONSE", null));
        return obj("success", true, "message", "Feedback saved");
    }

    Object feedback(Map<String, String> p) {
        String mobile = p(p, "MobileNo");
        if (mobile.isEmpty()) {
            return fail("MobileNo is required", "Fedback", new JsonArray());
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : list(feedback)) {
            if (s(f, "MobileNo").equals(mobile)) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparing((JsonObject f) -> s(f, "DateOfSending")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject f : mine) {
            List<String> place = new ArrayList<>();
            for (String part : new String[] {s(f, "VillageName"), s(f, "PanchayatTownName"), s(f, "BlockName"),
                    districtName(s(f, "District")), stateName(s(f, "State"))}) {
                if (!part.isEmpty()) {
                    place.add(part);
                }
            }
            rows.add(obj("Answer", f.get("Answer"), "DateOfSending", s(f, "DateOfSending"), "DateofReplay", f.get("DateofReplay"),
                    "Id", f.get("Id").getAsInt(), "LOCATION", String.join(", ", place), "Question", s(f, "Question"),
                    "RESPONSE", f.get("RESPONSE"), "SenderName", s(f, "FullName")));
        }
        return ok("Fedback", rows);
    }

    // ---------------------------------------------------------------- F. information

    Object dashboard(Map<String, String> p) {
        JsonObject out = ok("dash_data", data.getAsJsonObject("dashboard").get("items"));
        out.add("evaluation_date", data.getAsJsonObject("dashboard").get("evaluation_date"));
        return out;
    }

    Object aboutSchemes(Map<String, String> p) {
        return ok("AboutSchemesdatas", data.get("aboutSchemes"));
    }

    Object keyFunctionaries(Map<String, String> p) {
        return ok("KeyFunctionariedatas", data.get("keyFunctionaries"));
    }

    Object missionVision(Map<String, String> p) {
        return ok("MissionVisions", data.get("missionVision"));
    }

    Object notices(Map<String, String> p) {
        return ok("notice", array(sorted(list("notices"), Comparator.comparing((JsonObject n) -> s(n, "noticedate")).reversed())));
    }

    Object rti(Map<String, String> p) {
        return ok("rti_data", data.get("rti"));
    }

    Object faqs(Map<String, String> p) {
        return ok("FAQs", array(sorted(list("faqs"), Comparator.comparingInt(f -> f.get("FaQOrder").getAsInt()))));
    }

    Object galleryImages(Map<String, String> p) {
        return array(sorted(list("gallery"), Comparator.comparingInt(g -> g.get("sliderpic_order").getAsInt())));
    }

    Object galleryVideos(Map<String, String> p) {
        return ok("GallaryImage", array(sorted(list("videos"), Comparator.comparingInt(v -> v.get("Videoorder").getAsInt()))));
    }

    Object tpaList(Map<String, String> p) {
        JsonArray groups = new JsonArray();
        for (JsonObject mode : list("tpaModes")) {
            String code = s(mode, "SwasthaSathiMode");
            if (!matches(p(p, "ISTPA"), code)) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : list("tpa")) {
                if (s(t, "SwasthaSathiMode").equals(code) && t.get("IsActive").getAsBoolean()) {
                    JsonObject row = t.deepCopy();
                    row.addProperty("SwasthaSathiModeName", s(mode, "SwasthaSathiModeName"));
                    row.addProperty("ModeId", code);
                    row.add("edit", JsonNull.INSTANCE);
                    rows.add(row);
                }
            }
            groups.add(obj("SwasthaSathiMode", code, "SwasthaSathiModeName", s(mode, "SwasthaSathiModeName"),
                    "ICAMaster", array(sorted(rows, Comparator.comparingInt(r -> r.get("Order_Number").getAsInt())))));
        }
        return ok("ICAList", groups);
    }

    Object contactTypes(Map<String, String> p) {
        return ok("ContactType", array(sorted(list("teamTypes"), Comparator.comparingInt(t -> t.get("DepartmentOrder").getAsInt()))));
    }

    Object usersByDepartment(Map<String, String> p) {
        String type = p(p, "Type_Id");
        Map<Integer, JsonObject> departments = new LinkedHashMap<>();
        List<JsonObject> members = sorted(list("team"), Comparator.comparingInt((JsonObject m) -> m.get("departmentOrder").getAsInt())
                .thenComparingInt(m -> m.get("UserOrder").getAsInt()));
        for (JsonObject m : members) {
            if (!s(m, "Type_Id").equals(type)) {
                continue;
            }
            int id = m.get("departmentid").getAsInt();
            JsonObject group = departments.computeIfAbsent(id, k -> obj("departmentid", k, "departmentname", s(m, "departmentname"),
                    "UserMaster", new JsonArray()));
            JsonObject user = obj("Company_Name", null, "ConfirmPassword", null, "Contact_No", s(m, "Contact_No"), "Created_Date", null,
                    "DepartmentType", s(m, "DepartmentType"), "District", null, "Email_Id", s(m, "Email_Id"), "First_Name", null,
                    "FullName", s(m, "FullName"), "ISA", null, "Id", m.get("Id").getAsInt(), "IsActive", true, "IsLogin_Required", null,
                    "Last_Name", null, "OfficeAddress", null, "OfficeName", null, "Password", null, "Profile_Pic", s(m, "Profile_Pic"),
                    "RoleName", s(m, "RoleName"), "SCSP", null, "TPA", null, "Type_Id", m.get("Type_Id").getAsInt(), "UserName", null,
                    "UserOrder", m.get("UserOrder").getAsInt(), "User_Info", s(m, "User_Info"), "departmentOrder", m.get("departmentOrder").getAsInt(),
                    "edit", null, "gender", null, "role_id", m.get("role_id").getAsInt(), "userid", m.get("userid").getAsInt());
            group.getAsJsonArray("UserMaster").add(user);
        }
        JsonArray rows = new JsonArray();
        departments.values().forEach(rows::add);
        return ok("userlistby", rows);
    }

    // ---------------------------------------------------------------- G. packages

    Object packageMaster(Map<String, String> p) {
        return ok("PackageMaster", data.get("packageCategories"));
    }

    Object packageList(Map<String, String> p) {
        String group = p(p, "Groupid");
        String category = p(p, "PackageCategoryCode");
        String implant = p(p, "ImplantsId");
        List<JsonObject> found = new ArrayList<>();
        if (!unset(implant)) {
            for (JsonObject i : list("implants")) {
                if (s(i, "ImplantsId").equals(implant)) {
                    found.add(obj("SrNo", String.valueOf(found.size() + 1), "Id", s(i, "Id"), "Description", s(i, "Description"), "Cost", s(i, "Cost")));
                }
            }
        } else {
            for (JsonObject k : list("packages")) {
                if (matches(group, s(k, "Groupid")) && matches(category, s(k, "PackageCategoryCode"))) {
                    JsonObject c = find(list("packageCategories"), x -> s(x, "PackageCategoryCode").equals(s(k, "PackageCategoryCode")));
                    found.add(obj("SrNo", String.valueOf(found.size() + 1), "PackageId", s(k, "PackageId"), "PackageName", s(k, "PackageName"),
                            "PackageCategoryCode", s(k, "PackageCategoryCode"), "Procedures", c == null ? "" : s(c, "Procedures"), "Amount", s(k, "Amount")));
                }
            }
        }
        JsonObject out = paged(found, p, "packageDetailslist");
        out.addProperty("Groupid", number(group));
        out.addProperty("ImplantsId", number(implant));
        out.addProperty("PackageCategoryCode", category);
        out.addProperty("Note", found.isEmpty() ? "" : s(data, "packageNote"));
        if (found.isEmpty()) {
            out.addProperty("message", "No package found");
        }
        return out;
    }

    // ---------------------------------------------------------------- H. hospital accounts

    Object accountsLogin(Map<String, String> p) {
        JsonObject account = account(p);
        if (account == null) {
            return obj("IsAbleToGenerateOTP", false, "IsLoginSuccessful", false, "OTP", "",
                    "Message", "Invalid user id or registered mobile number", "UserRoleID", "");
        }
        String key = s(account, "userId");
        String role = s(account, "UserRoleID");
        String typed = p(p, "genratedOTP");
        if (typed.isEmpty()) {
            String otp = String.format("%06d", random.nextInt(1_000_000));
            otps.put(key, otp);
            System.out.println("[stub server] OTP for " + key + ": " + otp);
            return obj("IsAbleToGenerateOTP", true, "IsLoginSuccessful", false, "OTP", otp,
                    "Message", "OTP sent to the registered mobile number", "UserRoleID", role);
        }
        if (typed.equals(otps.get(key))) {
            otps.remove(key);
            return obj("IsAbleToGenerateOTP", false, "IsLoginSuccessful", true, "OTP", "", "Message", "Login successful", "UserRoleID", role);
        }
        return obj("IsAbleToGenerateOTP", false, "IsLoginSuccessful", false, "OTP", "", "Message", "Invalid OTP", "UserRoleID", role);
    }

    Object basicInfo(Map<String, String> p) {
        JsonObject account = account(p);
        if (account == null) {
            return statusFail("Invalid user id or registered mobile number");
        }
        JsonObject hospitalInfo = null;
        JsonObject userInfo = null;
        JsonObject h = hospital(s(account, "hospitalCode"));
        if (h != null) {
            hospitalInfo = obj("BankDetails", s(h, "bankDetails"), "BedCapacity", s(h, "bedCapacity"), "CELicenseNumber", s(h, "ceLicenceNo"),
                    "CEValidityDate", s(h, "ceValidUpto"), "Grade", gradeName(s(h, "gradeId")), "HospitalCode", s(h, "code"),
                    "HospitalEmail", s(h, "email"), "HospitalName", s(h, "name"), "HospitalType", typeName(s(h, "typeCode")),
                    "Message", "", "RegisteredMobileNo", s(h, "mobile"), "RegistrationDate", s(h, "registrationDate"),
                    "Status", h.get("active").getAsBoolean() ? "Active" : "Inactive");
        } else {
            userInfo = obj("UserEmail", s(account, "UserEmail"), "UserInformation", s(account, "UserInformation"),
                    "UserMobile", s(account, "registeredMobileNo"), "UserName", s(account, "UserName"));
        }
        return obj("Status", "success", "Message", "", "Type", s(account, "Type"), "HospitalCode", s(account, "hospitalCode"),
                "UserId", s(account, "userId"), "UserRoleID", s(account, "UserRoleID"),
                "HospitalBasicInformationResponse", hospitalInfo, "UserBasicInformationResponse", userInfo);
    }

    Object preauth(Map<String, String> p) {
        JsonObject account = account(p);
        LocalDate[] period = period(p);
        if (account == null || period == null) {
            return statusFail(account == null ? "Invalid user id or registered mobile number" : "dateStart and dateEnd must be yyyy-M-d");
        }
        int total = 0;
        Map<String, Integer> byStatus = new HashMap<>();
        for (JsonObject r : records("preauths", account, period, p)) {
            total++;
            byStatus.merge(s(r, "status"), 1, Integer::sum);
        }
        JsonArray rows = new JsonArray();
        if (total > 0) {
            rows.add(obj("TotalPreauth", total, "ApprovedPreauth", byStatus.getOrDefault("APPROVED", 0),
                    "RejectedPreauth", byStatus.getOrDefault("REJECTED", 0), "PendingPreauth", byStatus.getOrDefault("PENDING", 0),
                    "DocumentRequired", byStatus.getOrDefault("DOCREQ", 0)));
        }
        return obj("Status", "success", "Message", total == 0 ? "No pre-authorisation in this period" : "", "Data", rows);
    }

    Object claims(Map<String, String> p) {
        JsonObject account = account(p);
        LocalDate[] period = period(p);
        if (account == null || period == null) {
            JsonObject out = statusFail(account == null ? "Invalid user id or registered mobile number" : "dateStart and dateEnd must be yyyy-M-d");
            out.add("ClaimStatusListForSelectedPeriod", new JsonArray());
            return out;
        }
        Map<String, double[]> byDistrict = new LinkedHashMap<>();
        LocalDate thirtyDaysBefore = period[1].minus(30, ChronoUnit.DAYS);
        for (JsonObject c : sorted(records("claims", account, period, p), Comparator.comparing(c -> districtName(s(hospital(s(c, "hospitalCode")), "districtCode"))))) {
            String district = s(hospital(s(c, "hospitalCode")), "districtCode");
            double[] t = byDistrict.computeIfAbsent(district, k -> new double[17]);
            double amount = c.get("amount").getAsDouble();
            int slot = List.of("PI", "PR", "FNR", "F", "E", "UP").indexOf(s(c, "status"));
            t[0]++;
            t[1] += amount;
            if (slot >= 0) {
                t[2 + slot * 2]++;
                t[3 + slot * 2] += amount;
            }
            t[14] += c.get("interest").getAsDouble();
            t[15] += "UP".equals(s(c, "status")) && !LocalDate.parse(s(c, "date")).isAfter(thirtyDaysBefore) ? amount : 0;
            t[16] += c.get("deducted").getAsDouble();
        }
        JsonArray rows = new JsonArray();
        String flag = p(p, "flag");
        for (Map.Entry<String, double[]> e : byDistrict.entrySet()) {
            double[] t = e.getValue();
            double shown = switch (flag) {
                case "2" -> t[2];
                case "3" -> t[4];
                case "4" -> t[6];
                case "5" -> t[8];
                case "6" -> t[10];
                case "7" -> t[12];
                case "8" -> t[14] + t[15] + t[16];
                default -> t[0];
            };
            if (shown == 0) {
                continue;
            }
            rows.add(obj("SLNO", String.valueOf(rows.size() + 1), "DISTRICT", districtName(e.getKey()), "DISTRICTCODE", e.getKey(),
                    "TotalClaimCount", count(t[0]), "TotalAmountClaimed", money(t[1]),
                    "TotalClaimCountPIUnderInvestigation", count(t[2]), "TotalAmountClaimedUnderInvestigation", money(t[3]),
                    "TotalClaimCountPRRejected", count(t[4]), "TotalAmountClaimedPRRejected", money(t[5]),
                    "TotalClaimCountFNRFloatRaised", count(t[6]), "TotalAmountClaimedFNRFloatRaised", money(t[7]),
                    "TotalClaimCountFFloatRaisedNotPaid", count(t[8]), "TotalAmountClaimedFFloatRaisedNotPaid", money(t[9]),
                    "TotalClaimCountEPaidCount", count(t[10]), "TotalAmountClaimedEPaidAmount", money(t[11]),
                    "TotalClaimCountUPUnpaidCount", count(t[12]), "TotalAmountClaimedELFInterestFineAmount", money(t[14]),
                    "TotalAmountClaimedUPUnpaidAmount30D", money(t[15]), "TotalAmountClaimedDEDDeductedAmount", money(t[16])));
        }
        return obj("Status", "success", "Message", rows.size() == 0 ? "Claim not found" : "", "UserType", s(account, "Type"),
                "ClaimStatus", String.valueOf(rows.size()), "ClaimStatusListForSelectedPeriod", rows);
    }

    Object grievances(Map<String, String> p) {
        JsonObject account = account(p);
        LocalDate[] period = period(p);
        if (account == null || period == null) {
            return statusFail(account == null ? "Invalid user id or registered mobile number" : "dateStart and dateEnd must be yyyy-M-d");
        }
        int all = 0;
        int open = 0;
        for (JsonObject g : records("grievances", account, period, p)) {
            if (matches(p(p, "grV_FROM_ENTITY"), s(g, "fromEntity"))) {
                all++;
                open += s(g, "latestStatus").equals(p(p, "grV_LATEST_STATUS")) ? 1 : 0;
            }
        }
        return obj("Status", "success", "Message", "", "TotalGrivanceRegistered", String.valueOf(all),
                "TotalGrivance_UnResolved_Registered", String.valueOf(open));
    }

    Object triggers(Map<String, String> p) {
        JsonObject account = account(p);
        LocalDate[] period = period(p);
        if (account == null || period == null) {
            return statusFail(account == null ? "Invalid user id or registered mobile number" : "dateStart and dateEnd must be yyyy-M-d");
        }
        int all = 0;
        int open = 0;
        for (JsonObject t : records("triggers", account, period, p)) {
            if (matches(p(p, "trG_TO_CODE"), s(t, "toCode"))) {
                all++;
                open += s(t, "latestStatus").equals(p(p, "trG_LATEST_STATUS")) ? 1 : 0;
            }
        }
        return obj("Status", "success", "Message", "", "TriggerRegisterAll", String.valueOf(all), "TriggerRegister", String.valueOf(open));
    }

    // ---------------------------------------------------------------- I. doctor portal

    Object doctorLogin(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        if (d == null || !s(d, "PIN").equals(p(p, "PassPIN"))) {
            return obj("success", false, "message", "Doctor not found or Invalid Credential", "token", "", "hospitalDoctor", null);
        }
        return obj("success", true, "message", "", "token", issue("doctor:" + s(d, "AadhaarNo")),
                "hospitalDoctor", obj("FirstName", s(d, "FirstName"), "MiddleName", s(d, "MiddleName"), "LastName", s(d, "LastName"),
                        "AadhaarNo", s(d, "AadhaarNo"), "MobileNo", s(d, "MobileNo"), "EmailID", s(d, "EmailID")));
    }

    Object doctorLookups(Map<String, String> p) {
        JsonArray designations = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("designations")) {
            designations.add(obj("CurrentDesignation_Of_Doctor", e.getAsString()));
        }
        JsonArray govt = new JsonArray();
        JsonArray pvt = new JsonArray();
        for (JsonObject h : list("hospitals")) {
            if (!h.get("active").getAsBoolean()) {
                continue;
            }
            if ("1".equals(s(h, "typeCode"))) {
                govt.add(obj("Govt_HospitalCode", s(h, "code"), "Govt_HospitalName", s(h, "name"), "Hospital_Type", s(h, "typeCode")));
            } else {
                pvt.add(obj("Pvt_HospitalCode", s(h, "code"), "Pvt_HospitalName", s(h, "name")));
            }
        }
        JsonArray qualifications = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("qualifications")) {
            qualifications.add(obj("Qualification", e.getAsString()));
        }
        JsonArray specialities = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("specialities")) {
            specialities.add(obj("Speciality_Of_Doctor", e.getAsString()));
        }
        specialities.add(obj("Speciality_Of_Doctor", "NA"));
        return ok("DoctorRegistrationLU", obj("DesignationOfDoctor", designations, "Hospital", govt, "LatestQualification", qualifications,
                "PvtHospital", pvt, "SpecialityOfDoctor", specialities));
    }

    Object validateDoctor(Map<String, String> p) {
        JsonObject self = null;
        if ("1".equals(p(p, "RegType"))) {
            self = doctor(p(p, "AadhaarNo"));
            if (self == null) {
                return validation(1, "Doctor is not registered");
            }
        }
        String error = doctorError(p, self);
        return validation(error == null ? 0 : 1, error == null ? "" : error);
    }

    Object registerDoctor(Map<String, String> p) {
        String error = p(p, "FirstName").isEmpty() ? "First name is required"
                : p(p, "LastName").isEmpty() ? "Last name is required"
                : !p(p, "PassdPIN").matches("\\d{4}") ? "PIN must have four digits"
                : doctorError(p, null);
        if (error != null) {
            return obj("success", false, "message", error, "statusCode", 400);
        }
        doctors.add(obj("AadhaarNo", p(p, "AadhaarNo"), "PIN", p(p, "PassdPIN"), "FirstName", p(p, "FirstName"),
                "MiddleName", p(p, "MiddleName").isEmpty() ? "-" : p(p, "MiddleName"), "LastName", p(p, "LastName"),
                "MCIRegNo", p(p, "MCIRegNo"), "MobileNo", p(p, "MobileNo"), "EmailID", p(p, "EmailID"), "PANNumber", "",
                "LatestQualification", "", "SpicilityOfTheDocteor", "", "StateCode", p(p, "StateCode"), "hospitals", new JsonArray()));
        return obj("success", true, "message", "Doctor registered successfully", "statusCode", 200);
    }

    Object doctorProfile(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        if (d == null) {
            return obj("success", false, "message", "Doctor's data not found", "DoctorProfile", null);
        }
        JsonObject details = obj("AadhaarNo", s(d, "AadhaarNo"), "FirstName", s(d, "FirstName"), "MiddleName", s(d, "MiddleName"),
                "LastName", s(d, "LastName"), "MCIRegNo", s(d, "MCIRegNo"), "MobileNo", s(d, "MobileNo"), "EmailID", s(d, "EmailID"),
                "PANNumber", s(d, "PANNumber"), "LatestQualification", s(d, "LatestQualification"),
                "SpicilityOfTheDocteor", s(d, "SpicilityOfTheDocteor"), "StateCode", s(d, "StateCode"), "Reg_State", stateName(s(d, "StateCode")));
        return ok("DoctorProfile", obj("DoctoProfileDetails", details, "HospitalAttached", attachedRows(d)));
    }

    Object updateDoctor(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        String pan = p(p, "PANNumber").toUpperCase(Locale.ROOT);
        String qualification = p(p, "LatestQualification");
        String speciality = p(p, "SpicilityOfTheDocteor");
        String error = d == null ? "Doctor's data not found"
                : p(p, "FirstName").isEmpty() || p(p, "LastName").isEmpty() ? "First and last name are required"
                : !pan.isEmpty() && !pan.matches("[A-Z]{5}\\d{4}[A-Z]") ? "Invalid PAN number"
                : !qualification.isEmpty() && !contains(data.getAsJsonArray("qualifications"), qualification) ? "Unknown qualification"
                : !speciality.isEmpty() && !"NA".equals(speciality) && !contains(data.getAsJsonArray("specialities"), speciality) ? "Unknown speciality"
                : doctorError(p, d);
        if (error != null) {
            return obj("success", false, "message", error);
        }
        d.addProperty("FirstName", p(p, "FirstName"));
        d.addProperty("MiddleName", p(p, "MiddleName").isEmpty() ? "-" : p(p, "MiddleName"));
        d.addProperty("LastName", p(p, "LastName"));
        d.addProperty("MCIRegNo", p(p, "MCIRegNo"));
        d.addProperty("StateCode", p(p, "StateCode"));
        d.addProperty("MobileNo", p(p, "MobileNo"));
        d.addProperty("EmailID", p(p, "EmailID"));
        d.addProperty("PANNumber", pan);
        d.addProperty("LatestQualification", qualification);
        d.addProperty("SpicilityOfTheDocteor", speciality);
        return obj("success", true, "message", "Doctor's profile data updated");
    }

    Object finYears(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("finYears")) {
            int year = e.getAsInt();
            rows.add(obj("FinYearText", year + "-" + String.format("%02d", (year + 1) % 100), "FinYearValue", String.valueOf(year)));
        }
        return ok("FinYearDoctorProfile", rows);
    }

    Object performance(Map<String, String> p) {
        int year;
        try {
            year = Integer.parseInt(p(p, "FinancialYear"));
        } catch (NumberFormatException e) {
            return fail("FinancialYear must be a year such as 2024", "HospitalCasePerformance", new JsonArray());
        }
        LocalDate from = LocalDate.of(year, 4, 1);
        LocalDate to = LocalDate.of(year + 1, 3, 31);
        Map<String, double[]> byHospital = new LinkedHashMap<>();
        for (JsonObject c : list("claims")) {
            LocalDate date = LocalDate.parse(s(c, "date"));
            if (!s(c, "doctor").equals(p(p, "AadhaarNo")) || date.isBefore(from) || date.isAfter(to)) {
                continue;
            }
            double[] t = byHospital.computeIfAbsent(s(c, "hospitalCode"), k -> new double[8]);
            double amount = c.get("amount").getAsDouble();
            String status = s(c, "status");
            t[0]++;
            t[1] += amount;
            if (List.of("FNR", "F", "E", "UP").contains(status)) {
                t[2]++;
                t[3] += amount;
            }
            if ("PR".equals(status)) {
                t[4]++;
                t[5] += amount;
            }
            if ("E".equals(status)) {
                t[6]++;
                t[7] += amount;
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : byHospital.entrySet()) {
            double[] t = e.getValue();
            rows.add(obj("Hospitalcode", e.getKey(), "HospitalName", s(hospital(e.getKey()), "name"),
                    "Discharge_Total_Claim", count(t[0]), "Discharge_Total_Claim_Amount", money(t[1]),
                    "Aproved_Total_Claim", count(t[2]), "Aproved_Total_Claim_Amount", money(t[3]),
                    "Rejected_Total_Claim", count(t[4]), "Rejected_Total_Claim_Amount", money(t[5]),
                    "Paid_Total_Claim", count(t[6]), "Paid_Total_Claim_Amount", money(t[7])));
        }
        return obj("success", true, "message", rows.size() == 0 ? "Performance record not available" : "", "HospitalCasePerformance", rows);
    }

    Object attached(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        if (d == null) {
            return fail("Doctor's data not found", "ProfileHospitalAttached", new JsonArray());
        }
        return ok("ProfileHospitalAttached", attachedRows(d));
    }

    Object addAttached(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        JsonObject h = hospital(p(p, "HospitalCode"));
        String error = d == null ? "Doctor's data not found"
                : h == null ? "Hospital not found"
                : attachment(d, s(h, "code")) != null ? "Hospital already attached" : null;
        if (error != null) {
            return obj("success", false, "message", error, "statusCode", "400");
        }
        d.getAsJsonArray("hospitals").add(obj("HospitalCode", s(h, "code"), "CurrentDesignation", p(p, "CurrentDesignation")));
        return obj("success", true, "message", "Hospital Added", "statusCode", "200");
    }

    Object removeAttached(Map<String, String> p) {
        JsonObject d = doctor(p(p, "AadhaarNo"));
        JsonObject a = d == null ? null : attachment(d, p(p, "HospitalCode"));
        if (a == null) {
            return obj("success", false, "message", d == null ? "Doctor's data not found" : "Hospital is not attached", "statusCode", "400");
        }
        d.getAsJsonArray("hospitals").remove(a);
        return obj("success", true, "message", "Hospital removed", "statusCode", "200");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject validation(int isValid, String message) {
        return obj("success", true, "message", "", "statusCode", 200,
                "Isvalid", obj("IsValid", isValid, "Message", message, "ErrorMessage", isValid == 0 ? "" : message, "StatusCode", 200));
    }

    /** Checks the registration fields and that no other doctor (than self) holds the same MCI, Aadhaar, mobile or e-mail. */
    private String doctorError(Map<String, String> p, JsonObject self) {
        String mci = p(p, "MCIRegNo");
        String aadhaar = p(p, "AadhaarNo");
        String mobile = p(p, "MobileNo");
        String email = p(p, "EmailID");
        if (mci.isEmpty()) {
            return "MCI registration number is required";
        } else if (!aadhaar.matches("\\d{12}")) {
            return "Aadhaar number must have 12 digits";
        } else if (!mobile.matches("\\d{10}")) {
            return "Mobile number must have 10 digits";
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Invalid e-mail ID";
        } else if (stateName(p(p, "StateCode")).isEmpty()) {
            return "Unknown state";
        }
        for (JsonObject d : doctorList()) {
            if (d == self) {
                continue;
            }
            if (s(d, "MCIRegNo").equalsIgnoreCase(mci)) {
                return "MCI registration number is already registered";
            } else if (s(d, "AadhaarNo").equals(aadhaar)) {
                return "Aadhaar number is already registered";
            } else if (s(d, "MobileNo").equals(mobile)) {
                return "Mobile number is already registered";
            } else if (s(d, "EmailID").equalsIgnoreCase(email)) {
                return "E-mail ID is already registered";
            }
        }
        return null;
    }

    private JsonArray attachedRows(JsonObject d) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : list(d.getAsJsonArray("hospitals"))) {
            JsonObject h = hospital(s(a, "HospitalCode"));
            rows.add(obj("HospitalCode", s(a, "HospitalCode"), "HospitalName", s(h, "name"), "HospitalTypeCode", s(h, "typeCode"),
                    "DistrictCode", s(h, "districtCode"), "DistrictName", districtName(s(h, "districtCode")),
                    "CurrentDesignation", s(a, "CurrentDesignation")));
        }
        return rows;
    }

    private JsonObject attachment(JsonObject doctor, String hospitalCode) {
        return find(list(doctor.getAsJsonArray("hospitals")), a -> s(a, "HospitalCode").equals(hospitalCode));
    }

    private List<JsonObject> doctorList() {
        return list(doctors);
    }

    private JsonObject doctor(String aadhaar) {
        return aadhaar.isEmpty() ? null : find(doctorList(), d -> s(d, "AadhaarNo").equals(aadhaar));
    }

    private static String fullName(JsonObject d) {
        String middle = s(d, "MiddleName");
        return s(d, "FirstName") + ("-".equals(middle) || middle.isEmpty() ? "" : " " + middle) + " " + s(d, "LastName");
    }

    private JsonObject account(Map<String, String> p) {
        return find(list("accounts"), a -> s(a, "userId").equalsIgnoreCase(p(p, "userId"))
                && s(a, "registeredMobileNo").equals(p(p, "registeredMobileNo")));
    }

    /** The account's records (all hospitals for a user account) dated inside the period and in the given state/district. */
    private List<JsonObject> records(String table, JsonObject account, LocalDate[] period, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list(table)) {
            JsonObject h = hospital(s(r, "hospitalCode"));
            LocalDate date = LocalDate.parse(s(r, "date"));
            if (h != null && matches(s(account, "hospitalCode"), s(h, "code")) && !date.isBefore(period[0]) && !date.isAfter(period[1])
                    && matches(p(p, "stateCode"), s(h, "stateCode")) && matches(p(p, "districtCode"), s(h, "districtCode"))) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static LocalDate[] period(Map<String, String> p) {
        try {
            LocalDate start = LocalDate.parse(p(p, "dateStart"), PERIOD_DATE);
            LocalDate end = LocalDate.parse(p(p, "dateEnd"), PERIOD_DATE);
            return end.isBefore(start) ? null : new LocalDate[] {start, end};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private JsonObject hospitalRow(JsonObject h, int id) {
        return obj("Address1", s(h, "address1"), "Address2", s(h, "address2"), "BedCapacity", s(h, "bedCapacity"),
                "DISTRICT_NAME", districtName(s(h, "districtCode")), "DistrictCode", s(h, "districtCode"), "Grade_Name", gradeName(s(h, "gradeId")),
                "HospitalCode", s(h, "code"), "HospitalGread_SNA", gradeName(s(h, "gradeId")), "HospitalName", s(h, "name"),
                "HospitalTypeCode", s(h, "typeCode"), "HospitalTypeName", typeName(s(h, "typeCode")), "LandPhoneNo", s(h, "landPhone"),
                "MobileNo", s(h, "mobile"), "StateCode", s(h, "stateCode"), "StateName", stateName(s(h, "stateCode")), "id", id);
    }

    private JsonObject facilityRow(JsonObject h, int id) {
        return obj("BadCapacity", s(h, "bedCapacity"), "DistrictCode", s(h, "districtCode"), "HospitalTypecode", s(h, "typeCode"), "Id", id,
                "districtName", districtName(s(h, "districtCode")), "gradeName", gradeName(s(h, "gradeId")), "gradecode", s(h, "gradeId"),
                "hospital_address", s(h, "address1") + ", " + s(h, "address2") + " - " + s(h, "pinCode"), "hospital_name", s(h, "name"),
                "type", typeName(s(h, "typeCode")));
    }

    private boolean inArea(JsonObject h, String state, String district, String type) {
        return matches(state, s(h, "stateCode")) && matches(district, s(h, "districtCode")) && matches(type, s(h, "typeCode"));
    }

    private JsonObject districtIn(String state, String district) {
        JsonObject d = find(list("districts"), x -> s(x, "DISTRICT_ID").equals(district));
        return d != null && matches(state, s(d, "StateCode")) ? d : null;
    }

    private JsonObject blockIn(Map<String, String> p) {
        JsonObject district = districtIn(p(p, "Statecode"), p(p, "Distictcode"));
        return district == null ? null : find(list("blocks"), b -> s(b, "BlockCode").equals(p(p, "BlockCode"))
                && s(b, "DistrictCode").equals(s(district, "DISTRICT_ID")));
    }

    private JsonObject hospital(String code) {
        return code.isEmpty() ? null : find(list("hospitals"), h -> s(h, "code").equalsIgnoreCase(code));
    }

    private JsonObject urn(String urn) {
        return find(list("urns"), u -> s(u, "URN").equals(urn));
    }

    private String districtName(String id) {
        JsonObject d = find(list("districts"), x -> s(x, "DISTRICT_ID").equals(id));
        return d == null ? "" : s(d, "DISTRICT_NAME");
    }

    private String stateName(String code) {
        JsonObject st = find(list("states"), x -> s(x, "StateCode").equals(code));
        return st == null ? "" : s(st, "StateName");
    }

    private String gradeName(String id) {
        JsonObject g = find(list("grades"), x -> s(x, "Grade_Id").equals(id));
        return g == null ? "" : s(g, "Grade_Name");
    }

    private String typeName(String code) {
        JsonObject t = find(list("hospitalTypes"), x -> s(x, "code").equals(code));
        return t == null ? "" : s(t, "name");
    }

    /** An empty, "0" or "null" filter value matches everything (the app sends those for "not picked"). */
    private static boolean unset(String filter) {
        return filter.isEmpty() || "0".equals(filter) || "null".equalsIgnoreCase(filter);
    }

    private static boolean matches(String filter, String value) {
        return unset(filter) || filter.equalsIgnoreCase(value);
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** One page of rows plus success, message and the paging numbers (pageNo from 1; no pageSize = all). */
    private static JsonObject paged(List<JsonObject> rows, Map<String, String> p, String key) {
        int page = Math.max(1, number(p(p, "pageNo")));
        int size = number(p(p, "pageSize"));
        size = size > 0 ? size : Math.max(1, rows.size());
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            slice.add(rows.get(i));
        }
        JsonObject out = ok(key, slice);
        out.addProperty("no_of_record", rows.size());
        out.addProperty("page_number", page);
        out.addProperty("record_per_page", size);
        return out;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String count(double value) {
        return String.valueOf((long) value);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject ok(String key, JsonElement value) {
        return obj("success", true, "message", "", key, value);
    }

    private static JsonObject fail(String message, String key, JsonElement value) {
        return obj("success", false, "message", message, key, value);
    }

    private static JsonObject statusFail(String message) {
        return obj("Status", "failure", "Message", message);
    }

    private static String p(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private List<JsonObject> list(String key) {
        return list(data.getAsJsonArray(key));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(order);
        return copy;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> test) {
        for (JsonObject o : rows) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            JsonElement e = v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString());
            o.add((String) pairs[i], e);
        }
        return o;
    }
}
