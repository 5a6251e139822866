package beanUtils;

/**
 * Login reply holder. Only the row type is named by LoginActivity.
 */
public class PeoPleCominfo {
    /**
     * One user info row; no field is read yet.
     */
    public static class InfoBean {
    }
}
