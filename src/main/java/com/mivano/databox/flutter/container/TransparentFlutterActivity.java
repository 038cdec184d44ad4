package com.mivano.databox.flutter.container;

/**
 * Class for handle flutter container.
 */
public class TransparentFlutterActivity extends DTFlutterActivity {
}
