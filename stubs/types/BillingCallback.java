// Stand-in for kotlin-reflect's KotlinType as the merged class androidx.activity.MediaUtils names it
// (under the shrunk name BillingCallback; only checked for null).
package types;

public interface BillingCallback {
}
