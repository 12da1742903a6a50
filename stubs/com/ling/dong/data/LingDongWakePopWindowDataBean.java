// Stand-in for the LingDong widget SDK's wake pop-window bean: the window's title and text, as the
// SDK keeps them in JSON.
package com.ling.dong.data;

public class LingDongWakePopWindowDataBean {
    private String title;
    private String content;
}
