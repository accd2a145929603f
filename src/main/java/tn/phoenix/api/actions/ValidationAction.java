/*
 * Sends one step of the registration form to the register endpoint for server-side checking. The
 * chosen scenario decides which setter values are needed and which UserForm fields are sent. Call
 * the matching setters before the request is built: a missing value throws
 * IllegalArgumentException in onRequestCreate. The scenario name is sent with the fields so the
 * server knows which check to run.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class ValidationAction extends ServerAction<ServerResponse> {

    @Override
    public String getUrl() {
        return "/user/register";
    }

    /**
     * Fixed at construction; a null value makes the switch in onRequestCreate throw
     * NullPointerException.
     */
    private ValidationScenario scenario;

    /**
     * Optional until the request is built; only the scenario in use reads these fields.
     */
    private String email;
    private String password;
    private Date birthDate;

    public ValidationAction(ValidationScenario validationScenario) {
        this.scenario = validationScenario;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBirthDate(Date date) {
        this.birthDate = date;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        switch (scenario) {
            case EMAIL_PASSWORD:
                // This check runs while the request is being built, so an empty value stops the
                // request before it is sent.
                if (TextUtils.isEmpty(email)
                        || TextUtils.isEmpty(password)) { // validate email and password
                    throw new IllegalArgumentException("Email or password cannot be empty");
                }
                requestEntityParams.put("UserForm[email]", new SingleParamValue<>(email));
                requestEntityParams.put("UserForm[password]", new SingleParamValue<>(password));
                break;
            case BIRTH_DATE:
                if (birthDate == null) {
                    throw new IllegalArgumentException("Birth date cannot be null");
                }
                // Calendar.getInstance uses the device's default time zone and locale, so the
                // split year, month and day follow local time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthDate);
                requestEntityParams.put("UserForm[year]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.YEAR))));
                // Calendar.MONTH counts from zero, so 5 March 1990 is sent as year 1990, month 3,
                // day 5.
                requestEntityParams.put("UserForm[month]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.MONTH) + 1)));
                requestEntityParams.put("UserForm[day]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
                break;
            case EMAIL:
                if (TextUtils.isEmpty(email)) {
                    throw new IllegalArgumentException("Email cannot be empty");
                }
                requestEntityParams.put("UserForm[email]", new SingleParamValue<>(email));
                break;
            // Any enum value without a case lands here, so adding a scenario also needs a new case
            // here.
            default:
                throw new IllegalArgumentException("Current validation scenario is unknown");
        }
        // This line is reached only when a case finished without throwing, so "scenario" is never
        // sent alongside missing fields.
        requestEntityParams.put("scenario", new SingleParamValue<>(scenario.getScenarioName()));
    }

    /**
     * Which part of the registration form is checked; the name goes out as "scenario".
     */
    public enum ValidationScenario {
        EMAIL("email"),
        EMAIL_PASSWORD("emailPassword"),
        BIRTH_DATE("birthDate");

        private final String scenarioName;

        ValidationScenario(String scenarioName) {
            this.scenarioName = scenarioName;
        }

        public String getScenarioName() {
            return scenarioName;
        }
    }
}
