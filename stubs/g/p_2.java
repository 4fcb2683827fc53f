// Stand-in for the type of AppDatabase.transactionExecutor (Room's TransactionExecutor, a serial Executor).
package g;

import java.util.concurrent.Executor;

public interface p_2 extends Executor {
}
