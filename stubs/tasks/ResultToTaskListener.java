// Stand-in for Play services' bridge from a pending result to a task: a successful status sets the
// mapped value, any other fails the task with the status.
package tasks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import auth.SignInResult;
import results.ResultMapper;

public final class ResultToTaskListener implements BasePendingResult.Listener {
    public final TaskCompletionSource source;
    public final ResultMapper mapper;

    public ResultToTaskListener(m_2 pending, TaskCompletionSource source, ResultMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void onResult(Object result) {
        SignInResult signIn = (SignInResult) result;
        if (signIn.status.d <= 0) {
            source.setResult(mapper.map(signIn));
        } else {
            source.setException(new ApiException(signIn.status));
        }
    }
}
