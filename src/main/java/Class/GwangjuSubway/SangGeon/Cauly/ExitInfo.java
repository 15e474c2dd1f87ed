package Class.GwangjuSubway.SangGeon.Cauly;

public class ExitInfo {
    private String result;
    private String number;
    private String place;
    public ExitInfo(String result){
        this.result = result;
        int labelLength = 0;
        // The first i from 24 down to 1 whose "i번출구" label occurs sets the label length, so that
        // "12번출구" is not taken for "2번출구". That is 4 characters for one digit and 5 for two.
        for(int i = 24; i > 0; i--){
            if(result.contains(i + "번출구")){
                if(i < 10)
                    labelLength = 4;
                else
                    labelLength = 5;
                break;
            }
        }
        number = result.substring(0, labelLength);
        // Skips one separator character after the label. Commas in the rest become line breaks.
        place = result.substring(labelLength+1);
        place = place.replace(",", "\n");
    }

    public String getResult(){
        return result;
    }

    public String getNumber() {
        return number;
    }

    public String getPlace() {
        return place;
    }

}
