/*
 * Carries a statement together with its checked flag as a value, with equality, hash and text all
 * built from both fields.
 */
package app.statement.event;

import com.melsavia.bankpocztowy.network.pojo.Statement;

public final class StatementChangedEvent {

	private final boolean checked;
	private final Statement statement;

	public StatementChangedEvent(boolean checked, Statement statement) {
		this.checked = checked;
		this.statement = statement;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof StatementChangedEvent)) return false;
		final StatementChangedEvent other = (StatementChangedEvent) o;
		if (this.isChecked() != other.isChecked()) return false;
        final Statement this$statement = this.getStatement();
        final Statement other$statement = other.getStatement();
        // Two null statements count as equal; a null and a non-null statement do not.
        if (this$statement == null ? other$statement != null : !this$statement.equals(other$statement)) return false;
		return true;
	}

	public Statement getStatement() {
		return this.statement;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// The distinct constants 79 and 97 mix in the flag. For example, a checked event with a
		// null statement gives (59+79)*59+43 = 8185.
		result = result * PRIME + (this.isChecked() ? 79 : 97);
        final Statement $statement = this.getStatement();
		result = result * PRIME + ($statement == null ? 43 : $statement.hashCode());
		return result;
	}

	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public String toString() {
		return "StatementChangedEvent(isChecked=" + this.isChecked() + ", statement=" + this.getStatement() + ")";
	}
}
