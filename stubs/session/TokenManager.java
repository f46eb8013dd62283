// Stands in for firebase-auth's internal token manager that holds the token refresher.
package session;

public class TokenManager {
    public Object refresher;

    public TokenManager(Object refresher) {
        this.refresher = refresher;
    }
}
