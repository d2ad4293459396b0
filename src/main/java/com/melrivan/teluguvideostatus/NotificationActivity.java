package com.melrivan.teluguvideostatus;

public class NotificationActivity extends BaseActivity {

    public void userProfile(String userId) {
    }

    public void followUser(String userId, int followState) {
    }

    public void getVideos(boolean showLoader, String contentId) {
    }

    public void getImages(boolean showLoader, String contentId) {
    }

    public void getQuotes(boolean showLoader, String contentId) {
    }
}
