package contentserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the club's user service (user_login.php; the Facebook sign-in posts to the same
 * path on another host). The form field "action" says what is asked:
 * <ul>
 * <li>1 add a device (UserAdd): device_id, user_d. Answer "OK", the device's user_d and the number
 * of sign-up pages, one a line. A user_d that this service gave is kept, a known device keeps its
 * own, any other device gets a new one.</li>
 * <li>2 Facebook sign-in (AsyncUploadFacebookInfo): loginu (the Facebook id), firstname,
 * lastname, email and the profile. Answer "OK", userR, first name and nick name. One account per
 * Facebook id, joined to the account of the same email when there is one.</li>
 * <li>3 register (UserRegister): email, password, firstname, lastname, phone, city, address1,
 * address2, province, country, socio. Answer "OK" and a message; one account per email.</li>
 * <li>4 login (UserLogin): email, password. Answer "OK", userR, first name and nick name.</li>
 * <li>5 password recovery (PasswordRecovery): email. Answer "OK" and a message, for a known email
 * only.</li>
 * <li>6 push token (SendToken): device_id, token, push ("7" notifications on, "0" off). Answer
 * "OK"; the token is kept for the device.</li>
 * <li>7 nick name (Verification18Dialog): user_r, nick. Answer "OK"; the nick name is kept for the
 * account, whose logins answer it from then on.</li>
 * <li>contact (SendData): email, name, message. Answer "OK" and a thank-you line; the message
 * is kept. A message without an email is refused.</li>
 * </ul>
 * Any other answer is one line, the error text the app shows. Everything is kept in memory.
 */
public final class UserService {

    private static final Map<String, String> userDOfDevice = new HashMap<>();
    private static final Map<String, Map<String, String>> accountOfEmail = new HashMap<>();
    private static final Map<String, Map<String, String>> accountOfFacebookId = new HashMap<>();
    private static final Map<String, String> tokenOfDevice = new HashMap<>();
    private static final ArrayList<Map<String, String>> contactMessages = new ArrayList<>();
    private static int lastUserD = 0, lastUserR = 0;
    private static String signUpPages = "1";

    private UserService() {
    }

    static void register() {
        ContentServer.register("/esports/service/user_login.php", UserService::handle);
    }

    /** How many pages the app's sign-up has: "1" registers at once, "2" asks for the address. */
    public static synchronized void setSignUpPages(String pages) {
        signUpPages = pages;
    }

    /** The push token last sent from the device, or null. */
    public static synchronized String token(String deviceId) {
        return tokenOfDevice.get(deviceId);
    }

    /** The contact messages received, oldest first, each as the form it came with. */
    public static synchronized ArrayList<Map<String, String>> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    private static synchronized String handle(Map<String, String> form) {
        switch (form.getOrDefault("action", "")) {
            case "1":
                return addDevice(form.getOrDefault("device_id", ""), form.getOrDefault("user_d", ""));
            case "2":
                return facebook(form);
            case "3":
                return registerUser(form);
            case "4":
                return login(form);
            case "5":
                return accountOfEmail.containsKey(email(form))
                        ? "OK\nLe enviamos un correo a " + form.get("email").trim() + " para recuperar su contraseña."
                        : "No existe una cuenta con ese email.";
            case "6":
                if (form.getOrDefault("device_id", "").isEmpty()) {
                    return "Falta el dispositivo.";
                }
                tokenOfDevice.put(form.get("device_id"), form.getOrDefault("token", ""));
                return "OK";
            case "7":
                return nick(form.getOrDefault("user_r", ""), form.getOrDefault("nick", "").trim());
            case "contact":
                if (email(form).isEmpty()) {
                    return "Falta el email.";
                }
                contactMessages.add(new LinkedHashMap<>(form));
                return "OK\nGracias por escribirnos, " + form.getOrDefault("name", "").trim() + ". Le responderemos pronto.";
            default:
                return "Acción desconocida.";
        }
    }

    private static String addDevice(String deviceId, String userD) {
        if (!userDOfDevice.containsValue(userD)) {
            userD = userDOfDevice.get(deviceId);
            if (userD == null) {
                userD = String.valueOf(++lastUserD);
            }
        }
        userDOfDevice.put(deviceId, userD);
        return "OK\n" + userD + "\n" + signUpPages;
    }

    private static String registerUser(Map<String, String> form) {
        if (email(form).isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return "Faltan datos obligatorios.";
        }
        if (accountOfEmail.containsKey(email(form))) {
            return "Ya existe una cuenta con ese email.";
        }
        newAccount(form);
        return "OK\nCuenta creada. Ya puede iniciar sesión.";
    }

    private static String login(Map<String, String> form) {
        Map<String, String> account = accountOfEmail.get(email(form));
        if (account == null) {
            return "No existe una cuenta con ese email.";
        }
        if (!account.getOrDefault("password", "").equals(form.getOrDefault("password", ""))) {
            return "La contraseña no es correcta.";
        }
        return user(account);
    }

    private static String facebook(Map<String, String> form) {
        String id = form.getOrDefault("loginu", "");
        if (id.isEmpty()) {
            return "Faltan datos obligatorios.";
        }
        Map<String, String> account = accountOfFacebookId.get(id);
        if (account == null) {
            account = accountOfEmail.get(email(form));
            if (account == null) {
                account = newAccount(form);
            }
            accountOfFacebookId.put(id, account);
        }
        return user(account);
    }

    /** Keeps the form as the account, under a new userR and with no nick name yet. */
    private static Map<String, String> newAccount(Map<String, String> form) {
        Map<String, String> account = new LinkedHashMap<>(form);
        account.remove("action");
        account.remove("key");
        account.put("user_r", String.valueOf(++lastUserR));
        account.put("nick", "");
        if (!email(form).isEmpty()) {
            accountOfEmail.put(email(form), account);
        }
        return account;
    }

    private static String nick(String userR, String nick) {
        ArrayList<Map<String, String>> accounts = new ArrayList<>(accountOfEmail.values());
        accounts.addAll(accountOfFacebookId.values());
        for (Map<String, String> account : accounts) {
            if (account.get("user_r").equals(userR) && !nick.isEmpty()) {
                account.put("nick", nick);
                return "OK";
            }
        }
        return "Faltan datos obligatorios.";
    }

    private static String user(Map<String, String> account) {
        return "OK\n" + account.get("user_r") + "\n" + account.getOrDefault("firstname", "") + "\n" + account.get("nick");
    }

    private static String email(Map<String, String> form) {
        return form.getOrDefault("email", "").trim().toLowerCase();
    }
}
