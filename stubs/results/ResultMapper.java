// Stand-in for the sign-in library's mapping of a sign-in result to the task's value: the account.
package results;

import auth.SignInResult;

public final class ResultMapper {
    public Object map(SignInResult result) {
        return result.account;
    }
}
