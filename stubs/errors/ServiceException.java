// Stands in for the Firebase service exception a token refresh fails with.
package errors;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
