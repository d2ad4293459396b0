package com.melrivan.teluguvideostatus;

public class MyWhatsappStatusActivity extends BaseActivity {
}
