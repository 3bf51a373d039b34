// Stand-in for the Facebook SDK's session, which is not rebuilt here: no session ever opens.
package com.facebook;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
