/*
 * Three photo task kinds, each carrying a title and an in-progress message.
 */
package app.wrongbook;

public enum TaskType {
    CORRECTION("拍照批改", "正在批改作业"),
    EXPLANATION("题目讲解", "正在生成题目讲解"),
    TRANSLATION("拍照翻译", "正在翻译图片文字");


    public final String title;
    public final String message;

    TaskType(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
