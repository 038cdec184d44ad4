// Stands in for the Youku child channel's pregnancy info (com.youku.phone.child.guide.dto), not served:
// status 0 none, 1 preparing, 2 pregnant, 3 mother, with the fields of each.
package com.youku.phone.child.guide.dto;

public class BabyPregnencyInfoDTO {
    public int status;
    public int menstrualDays;
    public int menstrualCycle;
    public String lastMenstrualDate;
    public String dueDate;
    public String name;
    public String birthday;
    public int gender;
}
