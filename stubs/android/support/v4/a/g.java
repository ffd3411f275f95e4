// Plain stand-in for the support library's activity base class, which no reachable registry serves.
package android.support.v4.a;

public class g extends android.app.Activity {
}
