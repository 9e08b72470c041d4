package com.evtera.trb.home.activity.view;

/**
 * A content fragment made into a page for the head views' WebView: pictures fit the width, and a
 * tap on one calls the "chaychan" interface (ShowPicRelation.openImage) with its address.
 */
final class HtmlPage {

    private HtmlPage() {
    }

    static String wrap(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + (content == null ? "" : content)
                + "<script>(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "if(window.chaychan){window.chaychan.openImage(this.src);}};}})();</script>"
                + "</body></html>";
    }
}
