/*
 * Callbacks the hosting activity implements to receive account-screen taps from AccountFragment.
 */
package ie.velrato.news.newfeatures.account;

public interface OnAccountItemListener {
    void signInTapped();
    void signOutTapped();
    void myAccountTapped();
    void offlineReadingSelected();
}
