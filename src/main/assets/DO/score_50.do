placeholder effect score_50
