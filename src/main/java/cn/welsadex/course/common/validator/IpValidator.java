package cn.welsadex.course.common.validator;

import java.io.Serializable;

public class IpValidator implements Serializable {

    private final PatternMatcher ipPattern;

    /**
     * This field is initialized before OCTET and IP_ADDRESS_REGEX appear in the source. That works
     * only because both are compile-time constants inlined into the constructor. A non-constant
     * initializer would reach the constructor as null.
     */
    private static final IpValidator instance = new IpValidator();

    /**
     * Return the singleton of this validator.
     *
     * @return the singleton instance of this class
     */
    public static IpValidator getInstance() {
        return instance;
    }

    public boolean isValid(String ip) {
        return checkIpAddress(ip);
    }

    /**
     * Constructor initializes regex expression patterns.
     *
     */
    public IpValidator() {
        ipPattern = new PatternMatcher(IP_ADDRESS_REGEX);
    }

    /**
     * Validate an IP Address. Example: 255.255.255.255 or 1.2.3.4
     *
     * @param value the text to check
     * @return true if value is a valid IP address, false otherwise.
     */
    public boolean checkIpAddress(String value) {

        boolean ipAddressValid = false;

        // A null result means the text failed the pattern, and the method returns false.
        String[] groups = ipPattern.match(value);

        if (groups != null) {

            for (int index = 0; index <= 3; index++) {
                String ipSegment = groups[index];
                if (ipSegment == null || ipSegment.length() <= 0) {
                    return false;
                }

                try {
                    if (Integer.parseInt(ipSegment) > 255) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            ipAddressValid = true;
        }

        return ipAddressValid;
    }

    // four dot-separated groups of one to three digits
    private static final String OCTET               = "(\\d{1,3})";
    private static final String IP_ADDRESS_REGEX    = "^" + OCTET + "\\." + OCTET + "\\." + OCTET + "\\." + OCTET + "$";

}
