package com.melrivan.teluguvideostatus;

public class SearchActivity extends BaseActivity {
}
