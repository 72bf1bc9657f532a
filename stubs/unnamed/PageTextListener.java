// Stand-in for the ad SDK's listener told the text of a page.
package unnamed;

public interface PageTextListener {
    void onPageText(String text);
}
